/*
 * Turns recipe image ids into full URLs and loads them into ImageView widgets with Glide. Ids
 * starting with http pass through unchanged; other ids get Constant.RECIPEPIC (or a fixed web base
 * in getImageUrl) plus .jpg and, where given, a size suffix picked by setImageSuffixByImageSize
 * from the target width. Every public loader ends in the private loadImage, which skips null
 * views, null contexts and destroyed activities, routes the URL through ServerSetting.route,
 * center-crops, shows a gray color while loading or on error, and caches decoded resources on
 * disk.
 */
package cn.ellarex.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.ellarex.R;
import cn.ellarex.http.Constant;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageUtil {
    private static final String SUFFIX = ".jpg";
    private static final String HTTP = "http";
    private static final String BASE_ECOOK_PIC_URL = "http://img.recipes.example/web/";

    public static String getImageUrl(String id, String size) {
        if (TextUtils.isEmpty(id)) {
            return "";
        }
        // Otherwise the size goes after the extension: id "a1" with size "!s6" gives the base +
        // "a1.jpg!s6".
        if (id.startsWith("http")) {
            return id;
        }

        return BASE_ECOOK_PIC_URL + id + SUFFIX + size;
    }

    public static void setWidgetNetImage(String imgId, ImageView iamgeview) {
        // The check is only for "http", so both http and https URLs are used as given.
        String imgUrl = isStartWithHttp(imgId) ? imgId : Constant.RECIPEPIC + imgId + ".jpg";
        loadImage(imgUrl, iamgeview);
    }

    public static void setWidgetNetImage(String imgId, String pramameter, ImageView iamgeview) {
        String imgUrl = isStartWithHttp(imgId) ? imgId : Constant.RECIPEPIC + imgId + ".jpg" + pramameter;
        loadImage(imgUrl, iamgeview);
    }

    public static void setImageByUrl(String url, ImageView iamgeview) {
        loadImage(url, iamgeview);
    }

    public static void setWidgetNetImageWithSize(String imgUrl, float imageWidth, ImageView imageview, boolean isSmall) {
        String suffix = setImageSuffixByImageSize(imageWidth, isSmall);
        String url = Constant.RECIPEPIC + imgUrl + suffix;

        // An empty or null path stops here before any Glide request; full http or https URLs below
        // skip the prefix and size suffix.
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }

        if (!imgUrl.startsWith("http://") && !imgUrl.startsWith("https://")) {
            url = Constant.RECIPEPIC + imgUrl + suffix;
        } else {
            url = imgUrl;
        }
        loadImage(url, imageview);
    }

    /**
     * Builds and loads the URL exactly as setWidgetNetImageWithSize does.
     */
    public static void setWidgetNetRoundedImageWithSize(String imgUrl, float imageWidth, ImageView imageview, boolean isSmall) {
        String suffix = setImageSuffixByImageSize(imageWidth, isSmall);
        String url = Constant.RECIPEPIC + imgUrl + suffix;

        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }

        if (!imgUrl.startsWith("http://") && !imgUrl.startsWith("https://")) {
            url = Constant.RECIPEPIC + imgUrl + suffix;
        } else {
            url = imgUrl;
        }
        loadImage(url, imageview);
    }

    /**
     * Returns .jpg plus a size code chosen by the first upper bound the width fits under. For
     * example, a small image 120 wide passes 77 and 100 and gets .jpg!s3; a large one 250 wide
     * passes 230 and gets .jpg!m4. Widths above the last bound (720 small, 750 large) get plain
     * .jpg.
     */
    public static String setImageSuffixByImageSize(float imageWidth, boolean isSmall) {
        String suffix = SUFFIX;
        if (isSmall) {
            if (imageWidth >= 0 && imageWidth <= 77) {
                suffix = SUFFIX + "!s1";
            } else if (imageWidth <= 100) {
                suffix = SUFFIX + "!s2";
            } else if (imageWidth <= 140) {
                suffix = SUFFIX + "!s3";
            } else if (imageWidth <= 156) {
                suffix = SUFFIX + "!s5";
            } else if (imageWidth <= 193) {
                suffix = SUFFIX + "!s4";
            } else if (imageWidth <= 450) {
                suffix = SUFFIX + "!s6";
            } else if (imageWidth <= 720) {
                suffix = SUFFIX + "!s7";
            }
        } else {
            if (imageWidth <= 180) {
                suffix = SUFFIX + "!m5";
            } else if (imageWidth <= 200) {
                suffix = SUFFIX + "!m6";
            } else if (imageWidth <= 230) {
                suffix = SUFFIX + "!m1";
            } else if (imageWidth < 300) {
                suffix = SUFFIX + "!m4";
            } else if (imageWidth <= 360) {
                suffix = SUFFIX + "!m7";
            } else if (imageWidth <= 450) {
                suffix = SUFFIX + "!m2";
            } else if (imageWidth <= 480) {
                suffix = SUFFIX + "!m480";
            } else if (imageWidth <= 720) {
                suffix = SUFFIX + "!m720";
            } else if (imageWidth <= 750) {
                suffix = SUFFIX + "!m3";
            }
        }
        return suffix;
    }

    private static void loadImage(String imgUrl, ImageView iamgeview) {
        if (iamgeview == null) {
            return;
        }
        Context context = iamgeview.getContext();
        if (context == null) {
            return;
        }
        // Glide refuses to start a load for a destroyed Activity, so the request is dropped here
        // instead.
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }
        // RESOURCE caches the decoded, center-cropped result rather than the original download.
        Glide.with(iamgeview.getContext())
                .load(cn.ellarex.http.ServerSetting.route(imgUrl))
                .centerCrop()
                .placeholder(R.color.gray_ebebeb)
                .error(R.color.gray_ebebeb)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(iamgeview);
    }

    private static boolean isStartWithHttp(String imgUrl) {
        return imgUrl != null && imgUrl.startsWith(HTTP);
    }

}
