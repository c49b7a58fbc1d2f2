/*
 * Keeps several choices as comma-joined text in valueView, in entry order. setEntries rebuilds the
 * checked flags from the current text. Each tap in the dialog flips one flag and rewrites the
 * text, so getValue reads the visible joined string.
 */
package ir.dalrario.form;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;

/** Several choices from the entries, picked in a dialog; the value joins them with ",". */
public class FieldSpinnerMultiSelect extends FormLayout {
    private CharSequence[] entries;
    private boolean[] checked;

    public FieldSpinnerMultiSelect(Context context) {
        super(context);
        valueView = new TextView(context);
        valueView.setHint("Choose");
        // The dialog works on the same checked array, so its ticks start from the current value.
        valueView.setOnClickListener(v -> new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(entries, checked, (dialog, which, isChecked) -> {
                    checked[which] = isChecked;
                    showChecked();
                })
                .setPositiveButton(android.R.string.ok, null)
                .show());
        addView(valueView);
    }

    public void setEntries(CharSequence[] entries) {
        this.entries = entries;
        checked = new boolean[entries.length];
        // With entries a,b,c the shown value "c,a" checks a and c, and showChecked rewrites it as
        // "a,c"; an entry that contains a comma can never match.
        List<String> values = Arrays.asList(getValue().split(","));
        for (int i = 0; i < entries.length; i++) checked[i] = values.contains(entries[i].toString());
        showChecked();
    }

    private void showChecked() {
        StringJoiner chosen = new StringJoiner(",");
        for (int i = 0; i < entries.length; i++) {
            if (checked[i]) chosen.add(entries[i]);
        }
        valueView.setText(chosen.toString());
    }
}
