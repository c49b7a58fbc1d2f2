/*
 * Shows its entries in a Spinner; the value is the text of the selected entry.
 */
package ir.dalrario.form;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

/** A single choice from the entries. */
public class FieldSpinner extends FormLayout {
    private Spinner spinner;
    /**
     * Held until setEntries, because the value is shown before the entries exist; the loop selects
     * the matching entry, the last one if several match.
     */
    private String shownValue;

    public FieldSpinner(Context context) {
        super(context);
        spinner = new Spinner(context);
        addView(spinner);
    }

    public void setEntries(CharSequence[] entries) {
        spinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, entries));
        for (int i = 0; i < entries.length; i++) {
            if (entries[i].toString().equals(shownValue)) spinner.setSelection(i);
        }
    }

    @Override
    public String getValue() {
        Object item = spinner.getSelectedItem();
        // No adapter or no entries give "".
        return item == null ? "" : item.toString();
    }

    @Override
    protected void showValue(String value) {
        shownValue = value;
    }
}
