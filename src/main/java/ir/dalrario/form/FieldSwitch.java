/*
 * Only swaps the button for a Switch; value, emptiness and errors stay with FieldCheckBok.
 */
package ir.dalrario.form;

import android.content.Context;
import android.widget.Switch;

/** A switch that holds its value as FieldCheckBok does. */
public class FieldSwitch extends FieldCheckBok {

    public FieldSwitch(Context context) {
        super(context, new Switch(context));
    }
}
