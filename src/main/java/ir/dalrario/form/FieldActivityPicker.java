/*
 * Lets a field take its value from another activity. The button starts the subclass's intent for a
 * result, through the fragment when one was set and through the hosting activity otherwise. The
 * result must then be passed in to onActivityResult from outside. Only a RESULT_OK result carrying
 * this instance's request code is read by readResult and shown with showValue.
 */
package ir.dalrario.form;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Button;

/** Base of the fields that take their value from another activity, started by a button. */
public abstract class FieldActivityPicker extends FormLayout implements FormManager.OnActivityResultListener {
    /** Each field its own request code, under 0x10000 as the support Fragment demands. */
    private static int lastRequestCode;
    /**
     * Codes follow construction order across all instances, so the first field gets 1 and the
     * second 2; the static counter is never reset.
     */
    private final int requestCode = ++lastRequestCode;
    private Fragment fragment;

    public FieldActivityPicker(Context context, String buttonText) {
        super(context);
        Button button = new Button(context);
        button.setText(buttonText);
        button.setOnClickListener(v -> {
            if (fragment != null) {
                // With a fragment set, the result reaches the fragment's onActivityResult, which
                // has to hand it on to this field.
                fragment.startActivityForResult(createIntent(), requestCode);
            } else {
                ((Activity) getContext()).startActivityForResult(createIntent(), requestCode);
            }
        });
        addView(button);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    protected abstract Intent createIntent();

    protected abstract String readResult(Intent data);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result or another field's code is ignored, so one listener chain can serve
        // several pickers.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) showValue(readResult(data));
    }
}
