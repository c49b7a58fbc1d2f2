/*
 * Shows an integer in a NumberPicker bounded by the config and gives it back as decimal text.
 */
package ir.dalrario.form;

import android.content.Context;
import android.widget.NumberPicker;

/** A number from config.min to config.max. */
public class FieldNumberPicker extends FormLayout {
    private NumberPicker picker;

    public FieldNumberPicker(Context context) {
        super(context);
        picker = new NumberPicker(context);
        addView(picker);
    }

    @Override
    public void setConfig(FormConfig config) {
        // Bounds are set before super.setConfig shows the old or default value, so a value such as
        // 8 in 5..10 is not clamped to the picker's earlier range.
        picker.setMinValue(config.min);
        picker.setMaxValue(config.max);
        super.setConfig(config);
    }

    @Override
    public String getValue() {
        return String.valueOf(picker.getValue());
    }

    @Override
    protected void showValue(String value) {
        // Null keeps the current number; text that is not an integer throws NumberFormatException.
        if (value != null) picker.setValue(Integer.parseInt(value));
    }
}
