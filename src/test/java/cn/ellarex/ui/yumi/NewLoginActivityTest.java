package cn.ellarex.ui.yumi;

import cn.ellarex.AppTest;
import cn.ellarex.util.UserManager;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class NewLoginActivityTest extends AppTest {

    @Test
    public void loginWithTheServersCodeSavesTheUser() {
        assertFalse(UserManager.getInstance().isLogin());
        login("13800000001");
        assertTrue(UserManager.getInstance().isLogin());
    }
}
