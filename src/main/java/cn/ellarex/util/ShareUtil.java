/*
 * Builds share links and share text for a recipe or a recipe album. A type code chooses the link
 * template and '{id}' in it is replaced with the id. getShareContent pairs that link with a text
 * made of 【title】, the description and a fixed closing phrase.
 */
package cn.ellarex.util;

import android.text.TextUtils;

import cn.ellarex.bean.ShareContent;
import cn.ellarex.bean.ShareUrl;

public class ShareUtil {

  public static final String SHARE_CONTENT_TYPE_RECIPE = "0";
  public static final String SHARE_CONTENT_TYPE_RECIPE_ALBUME = "1";

  public static String getShareUrl(String type, String recipeId) {
    ShareUrl shareUrls = getShareUrls();
    // A template from ShareUrl is used when it is non-empty; otherwise the built-in template is
    // used. Any type other than the two constants gives an empty link.
    if (SHARE_CONTENT_TYPE_RECIPE_ALBUME.equals(type)) {
      String collectionsortShareUrl = shareUrls.getCollectionsort();
      if (TextUtils.isEmpty(collectionsortShareUrl)) {
        collectionsortShareUrl = "http://m.cookshare.example/share?id={id}";
      }
      return collectionsortShareUrl.replace("{id}", recipeId);
    } else if (SHARE_CONTENT_TYPE_RECIPE.equals(type)) {
      String recipeShareUrl = shareUrls.getRecipe();
      if (TextUtils.isEmpty(recipeShareUrl)) {
        recipeShareUrl = "http://m.cookshare.example/recipeDetail/{id}";
      }
      return recipeShareUrl.replace("{id}", recipeId);
    }
    return "";
  }


  public static ShareContent getRecipeShareContent(boolean isCollected, String recipeId, String title, String desc, String imgUrl) {
    return getShareContent(SHARE_CONTENT_TYPE_RECIPE, isCollected, recipeId, title, desc, imgUrl);
  }

  public static ShareContent getRecipeAlbumShareContent(boolean isCollected, String recipeId, String title, String desc, String imgUrl) {
    return getShareContent(SHARE_CONTENT_TYPE_RECIPE_ALBUME, isCollected, recipeId, title, desc, imgUrl);
  }

  private static ShareContent getShareContent(String ShareContentType, boolean isCollected, String recipeId, String title, String desc, String imgUrl) {
    String shareUrl = getShareUrl(ShareContentType, recipeId);
    // A null description becomes empty and a longer one is cut to its first 99 characters, so a
    // 150-character description keeps characters 0 to 98.
    if (desc == null) {
      desc = "";
    } else if (desc.length() > 99) {
      desc = desc.substring(0, 99);
    }
    String shareText = "【" + title + "】" + desc + "真的挺棒的。";
    return new ShareContent(isCollected, title, shareText, imgUrl, shareUrl);
  }

  /**
   * A fresh ShareUrl is created on each call. What its getters return decides whether the built-in
   * templates above are used.
   */
  private static ShareUrl getShareUrls() {
    return new ShareUrl();
  }


}
