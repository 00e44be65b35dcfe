/*
 * Routes a link to a screen by its prefix after rewriting one host prefix to another. The first
 * matching branch wins.
 */
package cn.ellarex.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.ellarex.ui.WebViewDetail;
import cn.ellarex.ui.activities.yumi.RecipeDetailActivity;

public class UrlTool {
    public static void handleUrl(String url, Context context) {
        // The rewrite happens first, so a link using the first prefix is matched against the
        // detail-page prefixes in its rewritten form.
        String tempurl = url.replace("http://www.cookshare.example",
                "http://api.cookshare.example");
        if (tempurl.startsWith("local")) {
            Uri uri = Uri.parse(tempurl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } else if (tempurl.startsWith("https://")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://m.cookshare.example/app/download"));
            context.startActivity(intent);
        } else if (tempurl.startsWith("ecook")) {
            Uri uri = Uri.parse(tempurl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } else if(tempurl.startsWith("http://api.cookshare.example/ecook/viewContent.shtml?id=")|| tempurl.startsWith("http://recipebox.example/ecook/viewContent.shtml?id=")) {
            // The id is everything after the first '=', so '...viewContent.shtml?id=42' gives
            // '42'. Any later parameters stay in the id.
            String _id = tempurl.substring(tempurl.indexOf("=")+1);
            Intent intent = new Intent(context, RecipeDetailActivity.class);
            intent.putExtra("_id", _id);
            context.startActivity(intent);
        } else {
            // Anything unmatched, including other http links, opens in the in-app web view under
            // the 'shopurl' extra.
            Intent intent = new Intent(context, WebViewDetail.class);
            intent.putExtra("shopurl", tempurl);
            context.startActivity(intent);
        }
    }

}
