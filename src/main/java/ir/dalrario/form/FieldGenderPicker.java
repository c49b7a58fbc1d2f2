/*
 * Two radio buttons in one group give the value: each maps to a fixed string, and neither checked
 * gives "".
 */
package ir.dalrario.form;

import android.content.Context;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/** "male" or "female", empty until one is chosen. */
public class FieldGenderPicker extends FormLayout {
    private RadioButton male;
    private RadioButton female;

    public FieldGenderPicker(Context context) {
        super(context);
        male = new RadioButton(context);
        male.setText("Male");
        female = new RadioButton(context);
        female.setText("Female");
        RadioGroup group = new RadioGroup(context);
        group.addView(male);
        group.addView(female);
        addView(group);
    }

    @Override
    public String getValue() {
        // Male is tested first; the group keeps at most one button checked after a tap.
        return male.isChecked() ? "male" : female.isChecked() ? "female" : "";
    }

    @Override
    protected void showValue(String value) {
        // Both buttons are set, so null or an unknown value clears both and leaves the field
        // empty.
        male.setChecked("male".equals(value));
        female.setChecked("female".equals(value));
    }
}
