/*
 * Opens a DatePickerDialog on the calendar it is given and writes the picked day back through show
 * as yyyy-MM-dd.
 */
package ir.dalrario.form;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;

/** A date, as yyyy-MM-dd. */
public class FieldDatePicker extends FieldCalendarPicker {

    public FieldDatePicker(Context context) {
        super(context, "yyyy-MM-dd");
    }

    @Override
    protected void showDialog(Calendar calendar) {
        new DatePickerDialog(getContext(), (view, year, month, day) -> {
            // The month is zero-based as Calendar expects, so January 5 arrives as month 0 and
            // prints as 01.
            calendar.set(year, month, day);
            show(calendar);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
