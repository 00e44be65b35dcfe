package cn.ellarex.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text with its icon (a compound drawable) that also holds a checked state, e.g. collected or
 * added to the basket. Callers set the selected state alongside, which the icon's selector shows.
 */
public class ImageTextView extends AppCompatTextView {

    private boolean isChecked;

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCheck(boolean checked) {
        isChecked = checked;
    }

    public boolean isChecked() {
        return isChecked;
    }
}
