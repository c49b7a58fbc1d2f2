/*
 * Stacks a title above each field's views and holds the state all fields share: the old value, the
 * config and the view that shows errors. setOldValue must come before setConfig, because setConfig
 * is what shows the old value, or the default when there is none. getValue and showValue default
 * to valueView's text, and valueIsEmpty, hasNewValue and isValid build on them.
 */
package ir.dalrario.form;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Base of every form field: the title above the field's own views, and the rules all fields share. */
public abstract class FormLayout extends LinearLayout {
    protected String oldValue;
    protected FormConfig config;
    protected TextView titleView;
    protected TextView errorView;
    /** Holds the value as text, in the fields that have one; the others override getValue and showValue. */
    protected TextView valueView;

    public FormLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        // The title shows errors unless a subclass points errorView at its own view.
        errorView = titleView;
        addView(titleView);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** Shown by setConfig, which FormManager always calls next. */
    public void setOldValue(String oldValue) {
        this.oldValue = oldValue;
    }

    public void setConfig(FormConfig config) {
        this.config = config;
        showValue(oldValue == null ? config.defaultValue : oldValue);
    }

    public String getValue() {
        return valueView.getText().toString();
    }

    protected void showValue(String value) {
        valueView.setText(value);
    }

    public boolean valueIsEmpty() {
        return getValue().isEmpty();
    }

    /** An old value of null or "" matches an empty field. */
    public boolean hasNewValue() {
        String old = oldValue == null ? "" : oldValue;
        // An old value of "old" with the field cleared gives true; a null old value with an empty
        // field gives false.
        return !(old.isEmpty() && valueIsEmpty()) && !old.equals(getValue());
    }

    public boolean isValid() {
        String error = getError();
        // A null error clears any error shown before.
        errorView.setError(error);
        return error == null;
    }

    protected String getError() {
        // Only the value 1 makes a field required.
        return config.isRequired == 1 && valueIsEmpty() ? "Required" : null;
    }
}
