/*
 * Opens a 24-hour TimePickerDialog on the calendar it is given and writes the chosen hour and
 * minute back through show as HH:mm.
 */
package ir.dalrario.form;

import android.app.TimePickerDialog;
import android.content.Context;

import java.util.Calendar;

/** A time of day, as HH:mm. */
public class FieldTimePicker extends FieldCalendarPicker {

    public FieldTimePicker(Context context) {
        super(context, "HH:mm");
    }

    @Override
    protected void showDialog(Calendar calendar) {
        new TimePickerDialog(getContext(), (view, hour, minute) -> {
            // HOUR_OF_DAY matches the 24-hour dialog, so 21:05 is kept as hour 21.
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            show(calendar);
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
    }
}
