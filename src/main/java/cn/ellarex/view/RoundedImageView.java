package cn.ellarex.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's rounded image view is the com.makeramen one (corner radius, border, oval);
 * this name is kept for the code and layouts that use it.
 */
public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
