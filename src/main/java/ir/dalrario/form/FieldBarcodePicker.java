/*
 * Reads a code through an app that handles the SCAN action, and shows the SCAN_RESULT text of the
 * returned intent in a plain TextView that holds the value.
 */
package ir.dalrario.form;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

/** A code read by a scanner app on the device. */
public class FieldBarcodePicker extends FieldActivityPicker {

    public FieldBarcodePicker(Context context) {
        super(context, "Scan");
        valueView = new TextView(context);
        addView(valueView);
    }

    @Override
    protected Intent createIntent() {
        return new Intent("com.google.zxing.client.android.SCAN");
    }

    @Override
    protected String readResult(Intent data) {
        return data.getStringExtra("SCAN_RESULT");
    }
}
