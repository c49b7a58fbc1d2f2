/*
 * Builds Android form fields from a FormConfig and keeps each built field under a caller-chosen
 * long id. createForm picks a field class from config.type, applies title, old value, config and
 * optional layout params, and stores the result. isAllFormsValid, hasNewValue and isAllFormsEmpty
 * then query the stored fields together. Image and barcode fields also join a listener list, so
 * the host must forward its onActivityResult calls here for those fields to receive results.
 */
package ir.dalrario.form;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.LongSparseArray;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class FormManager {
    /**
     * Keyed by the id given to createForm; putting the same id again replaces the earlier field in
     * this map.
     */
    private LongSparseArray<FormLayout> formList = new LongSparseArray<>();
    /**
     * Only image and barcode picker fields are added here, once per createForm call, and nothing
     * removes them.
     */
    private List<OnActivityResultListener> activityResultListeners = new ArrayList<>();
    private Context context;
    /**
     * Null when built with the one-argument constructor, in which case picker fields get no
     * fragment set.
     */
    private Fragment fragment;

    public FormManager(Context context) {
        this.context = context;
        this.fragment=null;
    }

    public FormManager(Context context,Fragment fragment) {
        this.context = context;
        this.fragment=fragment;
    }


    /**
     * Same as the five-argument overload with null params, so each field keeps whatever layout
     * params it has by default.
     */
    public FormLayout createForm(long id, String title, String oldValue, @NonNull FormConfig config) {
        return createForm(id, title, oldValue, config, null);
    }

    /**
     * Returns null, with nothing stored, for a spinner type whose entries are null or empty, for a
     * type matching no case, and for the color and file types. For example, type "spinner" with
     * entries of length 0 yields null, while type "email" yields a FieldTextInput.
     */
    public FormLayout createForm(long id, String title, String oldValue, @NonNull FormConfig config, @Nullable LinearLayout.LayoutParams params) {
        // A switch on a null String would throw anyway; this check only gives the exception a
        // message.
        if (config.type == null) {
            throw new NullPointerException("field type is undefiend");
        }
        FormLayout formLayout = null;

        // Matching is exact and case-sensitive, so "Text" or a value with extra spaces falls
        // through to a null result.
        switch (config.type) {
            case FormConfig.Type.TEXT:
            case FormConfig.Type.TEXT_MULTI_LINE:
            case FormConfig.Type.TEXT_PASSWORD:
            case FormConfig.Type.NUMBER_PASSWORD:
            case FormConfig.Type.EMAIL:
            case FormConfig.Type.PHONE:
            case FormConfig.Type.MOBILE:
            case FormConfig.Type.NUMBER:
                formLayout = createTextInputForm(title, oldValue, config, params);
                break;
            case FormConfig.Type.SPINNER:
                formLayout = createSpinnerForm(title, oldValue, config, params);
                break;
            case FormConfig.Type.SPINNER_MULTI_SELECT:
                formLayout = createSpinnerMultiSelectForm(title, oldValue, config, params);
                break;
            case FormConfig.Type.CHECK_BOX:
                formLayout = createCheckboxForm(title, oldValue, config, params);
                break;
            case FormConfig.Type.SWITCH:
                formLayout = createSwitchForm(title, oldValue, config, params);
                break;
            case FormConfig.Type.PICKER_NUMBER:
                formLayout = createNumberPickerForm(title, oldValue, config, params);
                break;
            case FormConfig.Type.PICKER_DATE:
                formLayout = createDatePickerForm(title, oldValue, config, params);
                break;

            case FormConfig.Type.PICKER_TIME:
                formLayout = createTimePickerForm(title, oldValue, config, params);
                break;
            case FormConfig.Type.PICKER_COLOR:
                break;
            case FormConfig.Type.PICKER_PICTURE:
                formLayout = createImagePickerForm(title, oldValue, config, params);
                break;
            case FormConfig.Type.PICKER_BARCODE:
                formLayout = createBarcodePickerForm(title, oldValue, config, params);
                break;
            case FormConfig.Type.PICKER_FILE:
                break;
            case FormConfig.Type.PICKER_GENDER:
                formLayout = createGenderPickerForm(title, oldValue, config, params);
                break;

        }

        // A null result never overwrites an existing entry, so a failed create keeps the earlier
        // field under that id.
        if (formLayout != null) formList.put(id, formLayout);


        return formLayout;
    }

    public FormLayout getFormLayout(long id) {
        return formList.get(id);
    }

    /**
     * The loop does not stop at the first invalid form, so isValid runs on every stored field.
     * With no forms it returns true.
     */
    public boolean isAllFormsValid() {
        boolean result = true;
        for (int i = formList.size() - 1; i >= 0; i--) {
            if (!formList.valueAt(i).isValid()) {
                result = false;
            }
        }
        return result;
    }


    /**
     * Stops at the first field reporting a new value. Returns false when no forms are stored.
     */
    public boolean hasNewValue() {
        for (int i = formList.size() - 1; i >= 0; i--) {
            if (formList.valueAt(i).hasNewValue()) return true;
        }
        return false;
    }


    /**
     * Counts empty fields and compares the count with the total, so a manager with no forms
     * reports true, since 0 equals 0.
     */
    public boolean isAllFormsEmpty() {
        int emptyCount = 0;
        int size = formList.size();
        for (int i = 0; i < size; i++) {
            if (formList.valueAt(i).valueIsEmpty()) emptyCount++;
        }

        return emptyCount == size;
    }


    /**
     * Serves all eight text-like types with one class. The type stays inside config for the field
     * to read.
     */
    private FormLayout createTextInputForm(String title, String oldValue, @NonNull FormConfig config, LinearLayout.LayoutParams params) {

        FieldTextInput field = new FieldTextInput(context);
        field.setTitle(title);
        field.setOldValue(oldValue);
        field.setConfig(config);
        if (params != null) {
            field.setLayoutParams(params);
        }
        return field;
    }


    private FormLayout createSpinnerForm(String title, String oldValue, @NonNull FormConfig config, LinearLayout.LayoutParams params) {

        // Guards against a spinner with no choices. In that case the caller gets null and
        // createForm stores nothing.
        if (config.entries != null && config.entries.length != 0) {

            FieldSpinner field = new FieldSpinner(context);
            field.setTitle(title);
            field.setOldValue(oldValue);
            field.setConfig(config);
            if (params != null) {
                field.setLayoutParams(params);
            }
            // Entries are passed both inside config and directly through setEntries.
            field.setEntries(config.entries);
            return field;
        } else {
            return null;
        }

    }

    /**
     * Same rule as the single-select spinner: no entries means null.
     */
    private FormLayout createSpinnerMultiSelectForm(String title, String oldValue, @NonNull FormConfig config, LinearLayout.LayoutParams params) {

        if (config.entries != null && config.entries.length != 0) {

            FieldSpinnerMultiSelect field = new FieldSpinnerMultiSelect(context);
            field.setTitle(title);
            field.setOldValue(oldValue);
            field.setConfig(config);
            if (params != null) {
                field.setLayoutParams(params);
            }
            field.setEntries(config.entries);
            return field;
        }
        return null;
    }

    private FormLayout createCheckboxForm(String title, String oldValue, @NonNull FormConfig config, LinearLayout.LayoutParams params) {

        FieldCheckBok field = new FieldCheckBok(context);
        field.setTitle(title);
        field.setOldValue(oldValue);
        field.setConfig(config);
        if (params != null) {
            field.setLayoutParams(params);
        }
        return field;
    }

    private FormLayout createSwitchForm(String title, String oldValue, @NonNull FormConfig config, LinearLayout.LayoutParams params) {

        FieldSwitch field = new FieldSwitch(context);
        field.setTitle(title);
        field.setOldValue(oldValue);
        field.setConfig(config);
        if (params != null) {
            field.setLayoutParams(params);
        }
        return field;
    }

    private FormLayout createNumberPickerForm(String title, String oldValue, @NonNull FormConfig config, LinearLayout.LayoutParams params) {
        FieldNumberPicker field = new FieldNumberPicker(context);
        field.setTitle(title);
        field.setOldValue(oldValue);
        field.setConfig(config);
        if (params != null) {
            field.setLayoutParams(params);
        }
        return field;
    }

    private FormLayout createDatePickerForm(String title, String oldValue, @NonNull FormConfig config, LinearLayout.LayoutParams params) {


        FieldDatePicker field = new FieldDatePicker(context);
        field.setTitle(title);
        field.setOldValue(oldValue);
        field.setConfig(config);
        if (params != null)
            field.setLayoutParams(params);

        return field;
    }


    private FormLayout createTimePickerForm(String title, String oldValue, @NonNull FormConfig config, LinearLayout.LayoutParams params) {


        FieldTimePicker field = new FieldTimePicker(context);
        field.setTitle(title);
        field.setOldValue(oldValue);
        field.setConfig(config);
        if (params != null)
            field.setLayoutParams(params);
        return field;
    }

    /**
     * Also registered as an activity-result listener, so results forwarded through
     * onActivityResult reach this field.
     */
    private FormLayout createImagePickerForm(String title, String oldValue, @NonNull FormConfig config, LinearLayout.LayoutParams params) {
        FieldImagePicker field = new FieldImagePicker(context);
        // Set only when a fragment was given to the constructor. Otherwise the field keeps its own
        // default.
        if(fragment!=null) field.setFragment(fragment);
        field.setTitle(title);
        field.setOldValue(oldValue);
        field.setConfig(config);
        if (params != null) field.setLayoutParams(params);
        activityResultListeners.add(field);
        return field;
    }

    /**
     * Built like the image picker: optional fragment, then registration for activity results.
     */
    private FormLayout createBarcodePickerForm(String title, String oldValue, @NonNull FormConfig config, LinearLayout.LayoutParams params) {

        FieldBarcodePicker field = new FieldBarcodePicker(context);
        if(fragment!=null) field.setFragment(fragment);
        field.setTitle(title);
        field.setOldValue(oldValue);
        field.setConfig(config);
        if (params != null) field.setLayoutParams(params);
        activityResultListeners.add(field);
        return field;
    }

    /**
     * Needs no entries from config, unlike the spinner types.
     */
    private FormLayout createGenderPickerForm(String title, String oldValue, @NonNull FormConfig config, LinearLayout.LayoutParams params) {
        FieldGenderPicker field = new FieldGenderPicker(context);
        field.setTitle(title);
        field.setOldValue(oldValue);
        field.setConfig(config);
        if (params != null) field.setLayoutParams(params);
        return field;
    }


    /**
     * Passes every result to every registered listener regardless of requestCode. Any filtering by
     * request code is left to each listener. With no image or barcode fields created, this does
     * nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        for (OnActivityResultListener listener:activityResultListeners) {
            listener.onActivityResult(requestCode,resultCode,data);
        }
    }

    /**
     * Implemented by the picker fields that createForm adds to activityResultListeners.
     */
    public interface OnActivityResultListener{
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
