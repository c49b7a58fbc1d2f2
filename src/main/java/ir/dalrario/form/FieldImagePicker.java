/*
 * Asks another app for an image with ACTION_GET_CONTENT, keeps the returned data Uri as text, and
 * previews it in an ImageView.
 */
package ir.dalrario.form;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

/** A picture picked in another app; the value is its Uri. */
public class FieldImagePicker extends FieldActivityPicker {
    private ImageView imageView;
    /**
     * getValue reads this string, since the image view holds no text; null means no picture.
     */
    private String value;

    public FieldImagePicker(Context context) {
        super(context, "Choose picture");
        imageView = new ImageView(context);
        addView(imageView);
    }

    @Override
    protected Intent createIntent() {
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
    }

    @Override
    protected String readResult(Intent data) {
        return data.getDataString();
    }

    @Override
    public String getValue() {
        return value == null ? "" : value;
    }

    @Override
    protected void showValue(String value) {
        this.value = value;
        // A null value clears the preview.
        imageView.setImageURI(value == null ? null : Uri.parse(value));
    }
}
