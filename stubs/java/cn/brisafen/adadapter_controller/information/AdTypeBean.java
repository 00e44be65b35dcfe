// Stand-in for the unserved ad-strategy layer: a list row that is either content (type 1073) or an ad (type 1074).
package cn.brisafen.adadapter_controller.information;

import android.view.View;
import android.view.ViewGroup;

public class AdTypeBean<T> {

    private static final int TYPE_CONTENT = 1073;
    private static final int TYPE_AD = 1074;

    private T item;
    private View adView;
    private final int type;

    /**
     * An ad row; its ad comes later, if at all.
     */
    public AdTypeBean() {
        this.type = TYPE_AD;
    }

    /**
     * A content row holding item.
     */
    public AdTypeBean(T item) {
        this.item = item;
        this.type = TYPE_CONTENT;
    }

    /**
     * A row showing the given ad view.
     */
    public AdTypeBean(View adView, int type) {
        this.adView = adView;
        this.type = type;
    }

    /**
     * The content; null for ad rows.
     */
    public T getItem() {
        return item;
    }

    public int getType() {
        return type;
    }

    /**
     * The loader of this row's ad. No ad is ever loaded by this stand-in, so no row has one.
     */
    public InformationAdStrategy getInformationAdStrategy() {
        return null;
    }

    /**
     * Makes this row's ad view the only child of container.
     */
    public void renderAdView(ViewGroup container) {
        if (container == null || adView == null) return;
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.removeAllViews();
        container.addView(adView);
    }
}
