/*
 * Keeps a date or time as text in the subclass's pattern. A tap parses the shown text into a
 * Calendar and lets the subclass open its dialog on it. The subclass writes the picked value back
 * through show, which formats it with the same pattern.
 */
package ir.dalrario.form;

import android.content.Context;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Base of the date and time fields: a tap opens a dialog set to the shown value, or to now. */
public abstract class FieldCalendarPicker extends FormLayout {
    private SimpleDateFormat format;

    public FieldCalendarPicker(Context context, String pattern) {
        super(context);
        // Locale.US keeps the digits ASCII whatever the device locale, so the text parses back
        // with the same pattern.
        format = new SimpleDateFormat(pattern, Locale.US);
        valueView = new TextView(context);
        valueView.setHint("Choose");
        valueView.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            try {
                calendar.setTime(format.parse(getValue()));
            } catch (ParseException e) {
                // nothing chosen yet: the dialog starts from now
            }
            showDialog(calendar);
        });
        addView(valueView);
    }

    protected abstract void showDialog(Calendar calendar);

    protected void show(Calendar calendar) {
        valueView.setText(format.format(calendar.getTime()));
    }
}
