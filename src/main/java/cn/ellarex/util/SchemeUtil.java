/*
 * Turns a push payload or link string into a screen launch. The two push entry points take the
 * link text from their own message format and hand it to schemeJump: for a push message it is the
 * custom field, and for a channel push it is a JSON 'body' extra. schemeJump parses the text as a
 * Uri, splits its query into a map and picks a target screen by host. A null context opens
 * nothing. A missing, empty or unrecognised link opens the main screen. A classify link with an
 * unknown path opens nothing.
 */
package cn.ellarex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import cn.ellarex.ui.activities.MainActivity;
import cn.ellarex.ui.activities.NewSecondClassficationActivityV2;
import cn.ellarex.ui.activities.yumi.RecipeDetailActivity;

import com.dalletia.operating.web.NormalWebActivity;
import com.google.gson.Gson;
import com.umeng.message.entity.UMessage;

import java.util.HashMap;
import java.util.Map;

public class SchemeUtil {

  private static final String TAG = "SchemeUtil";
  //内容详情
  private static final String HOST_RECIPE = "recipe";
  //分类列表
  private static final String HOST_CLASSIFY = "classify";
  //原生Web页面
  private static final String HOST_WEB = "web";
  //食谱列表
  private static final String PATH_LIST = "/list";


  /**
   * 友盟推送的处理方式
   *
   * @param msg
   * @param context
   */
  public static void umengPushScheme(UMessage msg, Context context) {
    Log.e(TAG, "umengPushScheme...");
    String scheme = null;
    // A null message leaves scheme null, which schemeJump routes to the main screen.
    if (msg != null) {
      scheme = msg.custom;
    }
    schemeJump(context, scheme);
  }

  /**
   * 通道推送的处理方式
   *
   * @param intent
   * @param mActivity
   */
  public static void channelPushScheme(Intent intent, Activity mActivity) {
    String scheme = null;
    if (intent != null) {
      // extra
      try {
        // The extra is a JSON string shaped like ChannelPushData, e.g. {"body":{"custom":"..."}},
        // and Gson maps its keys onto fields by name. A malformed string throws and is caught,
        // which leaves scheme null, so the main screen opens.
        String pushData = intent.getStringExtra("body");
        ChannelPushData channelPushData = new Gson().fromJson(pushData, ChannelPushData.class);
        if (channelPushData != null && channelPushData.getBody() != null) {
          scheme = channelPushData.getBody().getCustom();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    Log.e(TAG, "channelPushScheme..." + scheme);
    schemeJump(mActivity, scheme);
  }


  public static void schemeJump(Context context, String url) {
    Log.e(TAG, "pushScheme...");
    if (context == null) {
      Log.e(TAG, "scheme context is null :::: ");
      return;
    }
    //1. 解析 schema
    Uri uri = parseScheme(url);
    // parseScheme returns null for null or empty text, so a push without a link lands on the main
    // screen.
    if (uri == null) {
      //打开首页
      defaultScheme(context);
      return;
    }
    String host = uri.getHost();
    String uriPath = uri.getPath();
    // parseQuery always returns a map, possibly empty, so the handlers below can call get without
    // a null check; a missing key just yields null.
    Map<String, String> query = parseQuery(uri.getEncodedQuery());
    Log.e(TAG, String.format("scheme host : %s , path : %s , query : %s", host, uriPath, query.toString()));
    if (HOST_RECIPE.equals(host)) {
      recipeDetailScheme(context, uriPath, query);
    } else if (HOST_CLASSIFY.equals(host)) {
      classifyScheme(context, uriPath, query);
    }else if (HOST_WEB.equals(host)){
      webScheme(context, query);
    } else {
      defaultScheme(context);
    }
  }

  /**
   * 食谱详情的scheme解析 打开食谱详情页
   *
   * @param context
   * @param uriPath
   * @param query
   */
  private static void recipeDetailScheme(Context context, String uriPath, Map<String, String> query) {
    // uriPath is not checked here. Any recipe link opens the detail page with the 'id' query
    // value, which is null when that key is absent.
    RecipeDetailActivity.start(context, query.get("id"), "deeplink");
  }

  /**
   * 菜单分类列表的scheme解析
   *
   * @param context
   * @param uriPath
   * @param query
   */
  private static void classifyScheme(Context context, String uriPath, Map<String, String> query) {
    // Only the '/list' path is handled. Any other classify path opens nothing, unlike an unknown
    // host, which falls back to the main screen.
    if (PATH_LIST.equals(uriPath)) {
      NewSecondClassficationActivityV2.start(context, query.get("classifyId"), "", "deeplink");
    }
  }

  private static void webScheme(Context context, Map<String, String> query) {
    NormalWebActivity.start(context, query.get("url"));
  }

  /**
   * 默认的方式，打开首页
   *
   * @param context
   */
  private static void defaultScheme(Context context) {
    Intent mainIntent = new Intent(context, MainActivity.class);
    // NEW_TASK is needed because context may be a non-activity context, such as one from a push
    // callback, and Android requires this flag to start an activity from outside an activity.
    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(mainIntent);
  }


  /**
   * 查询参数转换成 Map
   *
   * @param query
   * @return
   */
  private static Map<String, String> parseQuery(String query) {
    // Splits the still-encoded query so that an encoded '&' or '=' inside a value does not split
    // it, and decodes each part afterwards. For 'id=12&name=a%3Db&flag' the result is {id=12,
    // name=a=b}: 'flag' has no '=' and is dropped, and the split limit of 2 keeps any later '=' in
    // the value. A repeated key keeps its last value.
    Map<String, String> result = new HashMap<>();
    if (TextUtils.isEmpty(query)) {
      return result;
    }
    try {
      String[] split = query.split("&");
      for (int i = 0; i < split.length; i++) {
        String[] params = split[i].split("=", 2);
        if (params.length == 2) {
          String param = Uri.decode(params[0]);
          String value = Uri.decode(params[1]);
          result.put(param, value);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * 解析 schema
   *
   * @param url
   * @return
   */
  private static Uri parseScheme(String url) {
    if (TextUtils.isEmpty(url)) {
      return null;
    }
    try {
      return Uri.parse(url);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }


  /**
   * Gson target for the channel push extra. Field names must match the JSON keys, so renaming a
   * field stops it from being filled. Only body.custom is read in this class.
   */
  public static class ChannelPushData {
    private Body body;

    public Body getBody() {
      return body;
    }

    public void setBody(Body body) {
      this.body = body;
    }

    public static class Body {
      private String after_open;
      private String ticker;
      private String custom;
      private String title;
      private String play_sound;
      private String text;

      public String getAfter_open() {
        return after_open;
      }

      public void setAfter_open(String after_open) {
        this.after_open = after_open;
      }

      public String getTicker() {
        return ticker;
      }

      public void setTicker(String ticker) {
        this.ticker = ticker;
      }

      public String getCustom() {
        return custom;
      }

      public void setCustom(String custom) {
        this.custom = custom;
      }

      public String getTitle() {
        return title;
      }

      public void setTitle(String title) {
        this.title = title;
      }

      public String getPlay_sound() {
        return play_sound;
      }

      public void setPlay_sound(String play_sound) {
        this.play_sound = play_sound;
      }

      public String getText() {
        return text;
      }

      public void setText(String text) {
        this.text = text;
      }
    }
  }

}
