/*
 * Shares a recipe link to WeChat. share loads the lazily created SDK handle, checks that WeChat is
 * installed, then fetches the image as a small thumbnail before building the web-page message. A
 * load failure still shares, with no thumbnail.
 */
package cn.ellarex.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import cn.ellarex.bean.ShareContent;
import cn.ellarex.http.Constant;
import cn.ellarex.http.ServerSetting;
import cn.ellarex.wxapi.WXEntryActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * WeChat share through the WeChat SDK. Answers, and WeChat login answers, come back to
 * WXEntryActivity.
 */
public class WxManager {
    /**
     * State of this process's login requests; WXEntryActivity drops a login answer with any other
     * state.
     */
    public static final String UUID = JavaDataTransform.getUUID();
    /**
     * Thumbnail edge in pixels; the image is center-cropped to this square before JPEG
     * compression.
     */
    private static final int THUMB_SIZE = 150;

    private static WxManager instance;
    /**
     * Made on first use and kept for the life of the process.
     */
    private IWXAPI api;

    private WxManager() {
    }

    public static synchronized WxManager getInstance() {
        if (instance == null) {
            instance = new WxManager();
        }
        return instance;
    }

    private IWXAPI getApi(Context context) {
        if (api == null) {
            // The application context is used so the cached handle does not hold on to the first
            // activity that shared.
            api = WXAPIFactory.createWXAPI(context.getApplicationContext(), WXEntryActivity.WEIXIN_APP_ID, true);
            api.registerApp(WXEntryActivity.WEIXIN_APP_ID);
        }
        return api;
    }

    /**
     * Shares the content's link as a web page, with its image as the thumbnail when it loads. The
     * content's flag picks a WeChat chat (true) or Moments (false).
     */
    public void share(Activity activity, final ShareContent content) {
        final IWXAPI wxApi = getApi(activity);
        // Without WeChat installed, nothing is sent and only a toast is shown.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.show("请先安装微信");
            return;
        }
        String imgUrl = content.getImgUrl();
        // With no image, the page is sent at once without a thumbnail.
        if (TextUtils.isEmpty(imgUrl)) {
            sendWebPage(wxApi, content, null);
            return;
        }
        // A full link is kept, both http and https, since both start with "http". A bare image id
        // such as "abc" becomes Constant.RECIPEPIC + "abc.jpg".
        String url = imgUrl.startsWith("http") ? imgUrl : Constant.RECIPEPIC + imgUrl + ".jpg";
        // The load is tied to the activity, so if the activity is gone before the image arrives,
        // onLoadCleared runs instead and nothing is shared.
        Glide.with(activity).asBitmap().load(ServerSetting.route(url)).override(THUMB_SIZE, THUMB_SIZE).centerCrop()
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        // Quality 85 keeps the 150-pixel thumbnail's bytes small for the message.
                        resource.compress(Bitmap.CompressFormat.JPEG, 85, bos);
                        sendWebPage(wxApi, content, bos.toByteArray());
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // A failed image load must still share, just without a thumbnail.
                        sendWebPage(wxApi, content, null);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }

    private void sendWebPage(IWXAPI wxApi, ShareContent content, byte[] thumb) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = content.getShareUrl();
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = content.getTitle();
        message.description = content.getShareText();
        // Null means the message carries no thumbnail.
        message.thumbData = thumb;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Each send gets a new transaction from the current time, so replies in WXEntryActivity
        // can be told apart unless two sends fall in the same millisecond.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = content.isCollected() ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }
}
