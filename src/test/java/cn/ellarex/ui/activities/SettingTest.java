/*
 * Walks a newly logged-in user through the profile screen that the login starts. One test picks a
 * small PNG as the avatar through the local album option, fills the profile and saves it. The
 * avatar address must be stored and the mine header must show the new name. The other test saves a
 * profile text with an ampersand and a plus, then reads it back from the server unchanged, so
 * those characters must not be lost when the form is sent.
 */
package cn.ellarex.ui.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.ellarex.AppTest;
import cn.ellarex.MyApplication;
import cn.ellarex.R;
import cn.ellarex.http.Api;
import cn.ellarex.util.SharedPreferencesUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingTest extends AppTest {

    @Test
    public void aNewUsersProfileWithAPickedAvatarIsSavedToTheServer() throws Exception {
        MainActivity main = launch(true);
        main.findViewById(R.id.mine_layout).performClick();
        login("13800000031");
        // Logging in as a new user starts the profile screen; its intent is taken from the
        // application.
        Intent next = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
        Setting setting = Robolectric.buildActivity(Setting.class, next).setup().get();

        setting.findViewById(R.id.resetImage).performClick();
        PopupWindow popup = shadowOf(MyApplication.getInstance()).getLatestPopupWindow();
        ArrayList<View> album = new ArrayList<>();
        // The option is found by its label text, since the popup's views are looked up by text
        // here.
        popup.getContentView().findViewsWithText(album, "本地相册", View.FIND_VIEWS_WITH_TEXT);
        album.get(0).performClick();
        Intent pick = shadowOf(setting).getNextStartedActivityForResult().intent;
        // Choosing the album must start a GET_CONTENT pick for a result.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = new File(MyApplication.getInstance().getCacheDir(), "photo.png");
        // A 40 by 30 solid red bitmap is saved as PNG in the cache to stand as the picked photo.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's reply carries the file's Uri, as a real pick would.
        shadowOf(setting).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog closing marks the end of the avatar upload.
        waitFor(() -> !progress.isShowing());

        ((EditText) setting.findViewById(R.id.title)).setText("小明");
        ((EditText) setting.findViewById(R.id.region)).setText("杭州");
        setting.findViewById(R.id.male).performClick();
        setting.findViewById(R.id.submit).performClick();
        // The screen finishes only once the submit has gone through.
        waitFor(setting::isFinishing);
        assertTrue(new SharedPreferencesUtil().getUserPic().length() > 0);
        TextView header = main.findViewById(R.id.frag_tv_login);
        waitFor(() -> header.getText().toString().equals("小明"));
    }

    @Test
    public void aProfileWithAnAmpersandOrAPlusIsSavedWhole() throws Exception {
        launch(true).findViewById(R.id.mine_layout).performClick();
        login("13800000032");
        Setting setting = Robolectric.buildActivity(Setting.class,
                shadowOf(MyApplication.getInstance()).getNextStartedActivity()).setup().get();
        ((EditText) setting.findViewById(R.id.title)).setText("小红");
        ((EditText) setting.findViewById(R.id.profile)).setText("少油&少盐 1+1=2");
        setting.findViewById(R.id.submit).performClick();
        waitFor(setting::isFinishing);
        // The profile is read back through the API from the server, so the check covers the sent
        // request and not just the local form.
        assertEquals("少油&少盐 1+1=2",
                new JSONObject(new Api().getUserInformation(setting)).getString("profile"));
    }
}
