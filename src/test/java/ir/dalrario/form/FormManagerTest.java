/*
 * Drives FormManager in a Robolectric activity. Each test builds fields through createForm and
 * reaches their views by child index, with the title at 0 and the field's own view at 1. The tests
 * then change those views as a user would and check the values, errors and manager-wide checks
 * that follow. The fragment test replaces the manager so that results travel through a fragment.
 */
package ir.dalrario.form;

import static ir.dalrario.form.FormConfig.Type.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class FormManagerTest {
    /**
     * Built afresh for each test, since JUnit makes a new instance per test method.
     */
    private FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private FormManager manager = new FormManager(activity);

    private static FormConfig config(String type, CharSequence... entries) {
        FormConfig config = new FormConfig();
        config.type = type;
        config.entries = entries;
        return config;
    }

    /**
     * Every field gets the same title; getFormLayout finds a field again by the id given here.
     */
    private FormLayout create(long id, String oldValue, FormConfig config) {
        return manager.createForm(id, "Title", oldValue, config);
    }

    private static EditText editText(FormLayout field) {
        // Child 0 is the title, so child 1 is the EditText that a text field adds.
        return (EditText) field.getChildAt(1);
    }

    @Test
    public void textFieldTakesTypedText() {
        EditText email = editText(create(1, "a@b.c", config(EMAIL)));
        // EMAIL keeps the text class and adds the email variation.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, email.getInputType());
        email.setText("x@y.z");
        assertEquals("x@y.z", manager.getFormLayout(1).getValue());
    }

    @Test
    public void isAllFormsValidChecksRequiredAndRegexOnEveryField() {
        FormConfig required = config(TEXT);
        required.isRequired = 1;
        FormConfig digits = config(NUMBER);
        digits.regex = "\\d+";
        EditText name = editText(create(1, null, required));
        EditText code = editText(create(2, "1a", digits));
        // The empty required name and the old value "1a" against \d+ both fail, and each error
        // lands on its own EditText.
        assertFalse(manager.isAllFormsValid());
        assertNotNull(name.getError());
        assertNotNull(code.getError());
        name.setText("a");
        // Clearing the code makes it valid again, since an empty value skips the regex.
        code.setText("");
        assertTrue(manager.isAllFormsValid());
        assertNull(name.getError());
    }

    @Test
    public void spinnerSelectsTheOldValue() {
        FormLayout field = create(1, "b", config(SPINNER, "a", "b", "c"));
        // The old value "b" is held until the entries arrive, then selects index 1.
        assertEquals("b", field.getValue());
        ((Spinner) field.getChildAt(1)).setSelection(2);
        assertEquals("c", field.getValue());
    }

    @Test
    public void multiSelectChecksTheOldValuesAndAddsTheTappedEntry() {
        FormLayout field = create(1, "c,a", config(SPINNER_MULTI_SELECT, "a", "b", "c"));
        // The text comes back in entry order, not in the order of the old value.
        assertEquals("a,c", field.getValue());
        field.getChildAt(1).performClick();
        // Tapping item 1 checks b, which is joined between a and c.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("a,b,c", field.getValue());
    }

    @Test
    public void checkBoxAndSwitchAreEmptyWhenUnchecked() {
        for (String type : new String[]{CHECK_BOX, SWITCH}) {
            FormConfig config = config(type);
            config.isRequired = 1;
            CompoundButton button = (CompoundButton) create(1, "true", config).getChildAt(1);
            assertEquals(type.equals(SWITCH), button instanceof Switch);
            // The old value "true" checks the button, so the required field is not empty.
            assertTrue(manager.isAllFormsValid());
            // The click unchecks it; "false" counts as empty and fails the required check.
            button.performClick();
            assertEquals("false", manager.getFormLayout(1).getValue());
            assertFalse(manager.isAllFormsValid());
        }
    }

    @Test
    public void numberPickerShowsTheDefaultValueWithinTheBounds() {
        FormConfig config = config(PICKER_NUMBER);
        config.min = 5;
        config.max = 10;
        config.defaultValue = "8";
        FormLayout field = create(1, null, config);
        // 8 lies inside 5..10, so the picker keeps it.
        assertEquals("8", field.getValue());
        ((NumberPicker) field.getChildAt(1)).setValue(6);
        assertEquals("6", field.getValue());
    }

    @Test
    public void datePickerOpensOnTheShownDate() {
        FormLayout field = create(1, "2024-02-29", config(PICKER_DATE));
        // A tap on the text opens the dialog on the parsed old date.
        field.getChildAt(1).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(29, dialog.getDatePicker().getDayOfMonth());
        // Month 0 is January, so the value becomes 2025-01-05.
        dialog.updateDate(2025, 0, 5);
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Lets the main looper run pending work before the value is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2025-01-05", field.getValue());
    }

    @Test
    public void timePickerTakesTheChosenTime() {
        FormLayout field = create(1, null, config(PICKER_TIME));
        field.getChildAt(1).performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The dialog is 24-hour, so 21 stays 21 in the text.
        dialog.updateTime(21, 5);
        dialog.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        assertEquals("21:05", field.getValue());
    }

    @Test
    public void picturePickedThroughTheActivityTakesOnlyItsOwnResult() {
        FormLayout picture = create(1, null, config(PICKER_PICTURE));
        FormLayout barcode = create(2, null, config(PICKER_BARCODE));
        // Only the picture's button is pressed, so the started request code belongs to that field.
        picture.getChildAt(1).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
        Intent result = new Intent().setData(android.net.Uri.parse("file:///p.jpg")).putExtra("SCAN_RESULT", "42");
        // A cancelled result is dropped, so every field stays empty.
        manager.onActivityResult(started.requestCode, Activity.RESULT_CANCELED, result);
        assertTrue(manager.isAllFormsEmpty());
        // The intent also carries SCAN_RESULT, yet only the picture matches the code, so the
        // barcode stays empty.
        manager.onActivityResult(started.requestCode, Activity.RESULT_OK, result);
        assertEquals("file:///p.jpg", picture.getValue());
        assertTrue(barcode.valueIsEmpty());
    }

    @Test
    public void barcodeScannedThroughTheFragment() {
        // Forwards results to the manager, since the field starts the scan through this fragment.
        Fragment fragment = new Fragment() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                manager.onActivityResult(requestCode, resultCode, data);
            }
        };
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "form").commit();
        // Attaches the fragment at once, so it can start an activity.
        activity.getSupportFragmentManager().executePendingTransactions();
        manager = new FormManager(activity, fragment);
        FormLayout field = create(1, null, config(PICKER_BARCODE));
        field.getChildAt(1).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        // The result goes to the fragment, whose override hands it to the manager.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "42"));
        assertEquals("42", field.getValue());
    }

    @Test
    public void genderPickerGivesTheChosenGender() {
        FormLayout field = create(1, null, config(PICKER_GENDER));
        // titleView can be read here because the test shares the package.
        assertEquals("Title", field.titleView.getText().toString());
        assertTrue(field.valueIsEmpty());
        ((RadioGroup) field.getChildAt(1)).getChildAt(1).performClick();
        assertEquals("female", field.getValue());
    }

    @Test
    public void createFormKeepsOnlyTheFieldsItBuilds() {
        FormLayout field = create(1, null, config(TEXT));
        assertSame(field, manager.getFormLayout(1));
        for (String type : new String[]{"unknown", PICKER_COLOR, PICKER_FILE,
                SPINNER, SPINNER_MULTI_SELECT}) {
            // config(type) passes no entries, a zero-length array; with it the spinner types are
            // not built, like the unknown and the other listed types.
            assertNull(create(2, null, config(type)));
        }
        // A null result leaves no field stored under id 2.
        assertNull(manager.getFormLayout(2));
        // A config with no type makes createForm throw NullPointerException.
        assertThrows(NullPointerException.class, () -> create(3, null, new FormConfig()));
    }

    @Test
    public void hasNewValueAndIsAllFormsEmptyFollowTheValues() {
        EditText text = editText(create(1, "old", config(TEXT)));
        create(2, null, config(CHECK_BOX));
        // The text still equals its old value and the unchecked box had no old value, so nothing
        // is new; the text is not empty, so the forms are not all empty.
        assertFalse(manager.hasNewValue());
        assertFalse(manager.isAllFormsEmpty());
        // Clearing the text makes it new against "old" and leaves both fields empty.
        text.setText("");
        assertTrue(manager.hasNewValue());
        assertTrue(manager.isAllFormsEmpty());
    }
}
