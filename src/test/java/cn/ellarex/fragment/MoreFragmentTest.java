/*
 * Drives the profile tab of the main screen through login and logout: each test launches the app,
 * opens that tab, and checks the quit button, the login label and the stored session. One test
 * deletes the account on the server with a direct HTTP call. It then makes the app call the
 * server, so the refused session logs the user out locally. Another test detaches and reattaches
 * the fragment to check that its "refresh_mine" receiver is registered only once.
 */
package cn.ellarex.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.ellarex.AppTest;
import cn.ellarex.R;
import cn.ellarex.ui.activities.MainActivity;
import cn.ellarex.util.GetUser;
import cn.ellarex.util.SharedPreferencesUtil;
import cn.ellarex.util.UserManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MoreFragmentTest extends AppTest {

    @Test
    public void logoutClearsTheUser() {
        MainActivity main = launch(true);
        click(main.findViewById(R.id.mine_layout));
        login("13800000041");
        View quit = main.findViewById(R.id.frg_more_quit_login);
        // The quit button shows only once the logged-in state reaches the tab, so the test waits
        // before clicking it.
        waitFor(() -> quit.getVisibility() == View.VISIBLE);

        quit.performClick();
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals("", new SharedPreferencesUtil().getSession());
        assertEquals("登录／注册帐号", ((TextView) main.findViewById(R.id.frag_tv_login)).getText().toString());
        assertEquals(View.GONE, quit.getVisibility());
    }

    @Test
    public void aSessionTheServerRefusesLogsTheUserOut() throws Exception {
        MainActivity main = launch(true);
        click(main.findViewById(R.id.mine_layout));
        login("13800000042");
        View quit = main.findViewById(R.id.frg_more_quit_login);
        waitFor(() -> quit.getVisibility() == View.VISIBLE);
        // The account is deleted on the server behind the app's back.
        HttpURLConnection delete = (HttpURLConnection) new URL(System.getProperty("ellarex.server")
                + "/app/deleteAccount.shtml").openConnection();
        // The server reads the session from this header: the word SESSION followed by the Base64
        // of the stored session's UTF-8 bytes.
        delete.setRequestProperty("Authorization", "SESSION " + Base64.getEncoder()
                .encodeToString(new SharedPreferencesUtil().getSession().getBytes(StandardCharsets.UTF_8)));
        assertEquals(200, delete.getResponseCode());

        // Collecting a recipe sends a request with the session the server now refuses, and that
        // triggers the logout checked below.
        openRecipe(main, "1002").findViewById(R.id.itvCollection).performClick();
        waitFor(() -> quit.getVisibility() == View.GONE);
        assertNull(new GetUser(main).selectUserFromPhone());
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals("登录／注册帐号", ((TextView) main.findViewById(R.id.frag_tv_login)).getText().toString());
    }

    @Test
    public void aRebuiltViewLeavesOneReceiver() {
        MainActivity main = launch(true);
        click(main.findViewById(R.id.mine_layout));
        Fragment more = shown(main, "MINE_FRG");
        FragmentManager manager = main.getSupportFragmentManager();
        manager.beginTransaction().detach(more).commitNow();
        manager.beginTransaction().attach(more).commitNow();
        int receivers = 0;
        // Only receivers whose class is nested in MoreFragment are counted. A second registration
        // left over from the first view would make the count 2.
        for (BroadcastReceiver receiver : shadowOf(main.getApplication()).getReceiversForIntent(new Intent("refresh_mine"))) {
            if (receiver.getClass().getEnclosingClass() == MoreFragment.class) {
                receivers++;
            }
        }
        assertEquals(1, receivers);
    }
}
