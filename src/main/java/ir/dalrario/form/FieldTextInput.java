/*
 * Edits free text in an EditText that is both the value and the error target. setConfig maps
 * config.type to an input type, and getError adds a regex check on top of the shared required
 * check.
 */
package ir.dalrario.form;

import static android.text.InputType.*;
import static ir.dalrario.form.FormConfig.Type.*;

import android.content.Context;
import android.widget.EditText;

/** A text field typed by config.type; a value must match config.regex whole. */
public class FieldTextInput extends FormLayout {

    public FieldTextInput(Context context) {
        super(context);
        valueView = new EditText(context);
        errorView = valueView;
        addView(valueView);
    }

    @Override
    public void setConfig(FormConfig config) {
        // super comes first: it stores the config and shows the old or default value.
        super.setConfig(config);
        // Types not listed below keep plain text.
        int type = TYPE_CLASS_TEXT;
        switch (config.type) {
            case TEXT_MULTI_LINE:
                type |= TYPE_TEXT_FLAG_MULTI_LINE;
                break;
            case TEXT_PASSWORD:
                type |= TYPE_TEXT_VARIATION_PASSWORD;
                break;
            case NUMBER_PASSWORD:
                // The number and phone classes replace the text class instead of adding flags to
                // it.
                type = TYPE_CLASS_NUMBER | TYPE_NUMBER_VARIATION_PASSWORD;
                break;
            case EMAIL:
                type |= TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
                break;
            case PHONE:
            case MOBILE:
                type = TYPE_CLASS_PHONE;
                break;
            case NUMBER:
                type = TYPE_CLASS_NUMBER;
                break;
        }
        valueView.setInputType(type);
    }

    @Override
    protected String getError() {
        // An empty value skips the regex, so a field that is not required may stay blank; "1a"
        // fails \d+ while "" passes.
        if (config.regex != null && !valueIsEmpty() && !getValue().matches(config.regex)) {
            return "Invalid value";
        }
        return super.getError();
    }
}
