// Stand-in for the unserved feedback SDK: opens the feedback page, which sends the text with the user id to the app's server.
package cn.ecook.xcsufeedback;

import android.app.Activity;
import android.content.Intent;

public class XCSUFeedbackSDK {

    public static void openFeedBack(Activity activity, String userId) {
        Intent intent = new Intent(activity, FeedbackActivity.class);
        intent.putExtra(FeedbackActivity.EXTRA_USER_ID, userId);
        activity.startActivity(intent);
    }
}
