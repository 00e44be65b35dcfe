package cn.ellarex.fragment;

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

public class MoreFragmentTest extends AppTest {

    @Test
    public void logoutClearsTheUser() {
        MainActivity main = launch(true);
        click(main.findViewById(R.id.mine_layout));
        login("13800000041");
        View quit = main.findViewById(R.id.frg_more_quit_login);
        waitFor(() -> quit.getVisibility() == View.VISIBLE);

        quit.performClick();
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals("", new SharedPreferencesUtil().getSession());
        assertEquals("登录／注册帐号", ((TextView) main.findViewById(R.id.frag_tv_login)).getText().toString());
        assertEquals(View.GONE, quit.getVisibility());
    }
}
