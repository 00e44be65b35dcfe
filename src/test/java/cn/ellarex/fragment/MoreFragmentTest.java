package cn.ellarex.fragment;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.ellarex.AppTest;
import cn.ellarex.R;
import cn.ellarex.ui.activities.MainActivity;
import cn.ellarex.util.SharedPreferencesUtil;
import cn.ellarex.util.UserManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class MoreFragmentTest extends AppTest {

    @Test
    public void logoutClearsTheUser() {
        MainActivity main = launch(true);
        main.findViewById(R.id.mine_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        login("13800000041");
        String name = UserManager.getInstance().getUserInfo().getTitle();
        TextView header = main.findViewById(R.id.frag_tv_login);
        waitFor(() -> header.getText().toString().equals(name));
        View quit = main.findViewById(R.id.frg_more_quit_login);
        assertEquals(View.VISIBLE, quit.getVisibility());

        quit.performClick();
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals("", new SharedPreferencesUtil().getSession());
        assertEquals("登录／注册帐号", header.getText().toString());
        assertEquals(View.GONE, quit.getVisibility());
    }
}
