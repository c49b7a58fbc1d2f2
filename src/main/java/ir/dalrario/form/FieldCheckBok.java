/*
 * Keeps a boolean in a compound button that is also the error target; the protected constructor
 * lets a subclass supply another button kind.
 */
package ir.dalrario.form;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/** A check box; the value is "true" or "false", and unchecked counts as empty. */
public class FieldCheckBok extends FormLayout {
    private CompoundButton button;

    public FieldCheckBok(Context context) {
        this(context, new CheckBox(context));
    }

    protected FieldCheckBok(Context context, CompoundButton button) {
        super(context);
        this.button = button;
        // Errors show on the button itself instead of on the title.
        errorView = button;
        addView(button);
    }

    @Override
    public String getValue() {
        return String.valueOf(button.isChecked());
    }

    @Override
    protected void showValue(String value) {
        // Any text other than exactly "true", null included, leaves it unchecked.
        button.setChecked("true".equals(value));
    }

    @Override
    public boolean valueIsEmpty() {
        return !button.isChecked();
    }
}
