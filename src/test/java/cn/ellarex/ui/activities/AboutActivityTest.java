package cn.ellarex.ui.activities;

import android.content.Intent;

import cn.ellarex.AppTest;
import cn.ellarex.MyApplication;
import cn.ellarex.R;
import cn.ellarex.util.SharedPreferencesUtil;
import cn.ellarex.util.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

public class AboutActivityTest extends AppTest {

    @Test
    public void deleteAccountRemovesItOnTheServerAndLogsOut() {
        login("13800000051");
        MyApplication app = MyApplication.getInstance();
        String id = new SharedPreferencesUtil().getUserid(app);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        about.findViewById(R.id.mTvDeleteAccount).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        waitFor(() -> shadowOf(about).peekNextStartedActivity() != null);
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals("", new SharedPreferencesUtil().getSession());

        login("13800000051");
        assertNotEquals(id, new SharedPreferencesUtil().getUserid(app));
    }
}
