/*
 * Loads remote images into ImageView widgets through Glide, building each URL by joining an id
 * with a fixed or caller-supplied prefix and size suffix. The first and third overloads pass the
 * URL through ServerSetting.route before loading, while the second loads the raw joined string.
 * Each overload gives Glide the view's own context, or the application context when the view or
 * its context is null. loadImageNoCache instead loads any object Glide accepts and skips the disk
 * cache.
 */
package cn.ellarex.util;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import cn.ellarex.MyApplication;
import cn.ellarex.http.Constant;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class GlideUtils {
    public static void loadImage(ImageView imageview, String id) {
        // For example, id "abc" gives Constant.RECIPEPIC + "abc.jpg!s6", and the result is decoded
        // as a Bitmap rather than a Drawable.
        String imageUrl = Constant.RECIPEPIC + id + ".jpg!s6";
        Glide.with(imageview == null || imageview.getContext() == null ? MyApplication.getContext() : imageview.getContext())
                .asBitmap().load(cn.ellarex.http.ServerSetting.route(imageUrl)).into(new BitmapImageViewTarget(imageview));
    }



    public static void loadImage(ImageView imageview, String id, String size) {
        String imageUrl = id + size + ".jpg!s6";
        Glide.with(imageview == null || imageview.getContext() == null ? MyApplication.getContext() : imageview.getContext())
                .load(imageUrl)
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .into(imageview);
    }

    public static void loadImage(ImageView imageview, String preFullUrl, String id, String size) {
        String imageUrl = preFullUrl + id + size;
        Glide.with(imageview == null || imageview.getContext() == null ? MyApplication.getContext() : imageview.getContext())
                .load(cn.ellarex.http.ServerSetting.route(imageUrl))
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .into(imageview);
    }

    @SuppressLint("CheckResult")
    public static void loadImageNoCache(ImageView imageview, Object tag) {
      // Returns quietly on null arguments, because the view's context is used directly here with
      // no fallback.
      if (imageview==null||tag==null){
          return;
      }
        Glide.with(imageview.getContext())
                .load(tag)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageview);

    }
}
