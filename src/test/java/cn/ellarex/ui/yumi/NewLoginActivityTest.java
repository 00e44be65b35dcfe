/*
 * Drives the phone-and-code login screen. One test goes from the mine tab to a finished login and
 * checks the stored user name, session, user id, the Setting start and the header name. Two tests
 * check the toast for a code the server refuses and for a code that is too short. toast reads
 * either kind of toast. codeTyped fills in a fresh screen up to the code field and submits
 * nothing.
 */
package cn.ellarex.ui.yumi;

import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.ellarex.AppTest;
import cn.ellarex.MyApplication;
import cn.ellarex.R;
import cn.ellarex.ui.activities.MainActivity;
import cn.ellarex.ui.activities.Setting;
import cn.ellarex.util.PhoneNumberUtil;
import cn.ellarex.util.SharedPreferencesUtil;
import cn.ellarex.util.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class NewLoginActivityTest extends AppTest {

    /** The text of the last toast, whether plain or in the app's own toast layout. */
    static String toast() {
        // getLatestToast is null when no toast was shown, so callers must first make or wait for
        // one. A toast built on the app's own layout is read from its content TextView instead of
        // the plain toast text.
        Toast toast = ShadowToast.getLatestToast();
        return toast.getView() != null ? ((TextView) toast.getView().findViewById(R.id.content)).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }

    /**
     * Builds and resumes a new login screen, types the phone, clicks the is_privacy_policy view
     * and types the code; callers press next or request a code themselves.
     */
    static NewLoginActivity codeTyped(String phone, String code) {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        login.findViewById(R.id.is_privacy_policy).performClick();
        ((EditText) login.findViewById(R.id.edit_verification_code)).setText(code);
        return login;
    }

    @Test
    public void loginWithTheServersCodeSavesTheUserAndShowsTheNameOnTheMoreTab() {
        MainActivity main = launch(true);
        // click comes from AppTest and opens the mine tab. Robolectric only records the login
        // screen the row starts, so the check reads the next started intent.
        click(main.findViewById(R.id.mine_layout));
        main.findViewById(R.id.frag_more_login_rl).performClick();
        assertEquals(NewLoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The user must still be logged out here, so the checks after login reflect this login and
        // no earlier state.
        assertFalse(UserManager.getInstance().isLogin());

        login("13800000001");
        assertEquals("13800000001", UserManager.getInstance().getUserInfo().getUsername());
        assertFalse(new SharedPreferencesUtil().getSession().isEmpty());
        assertFalse(new SharedPreferencesUtil().getUserid(main).isEmpty());
        // Setting is started through the application context, so its intent is read from the
        // application's record and not the main screen's.
        assertEquals(Setting.class.getName(),
                shadowOf(MyApplication.getInstance()).getNextStartedActivity().getComponent().getClassName());
        String name = UserManager.getInstance().getUserInfo().getTitle();
        TextView header = main.findViewById(R.id.frag_tv_login);
        // The header changes some time after login, so waitFor polls until it shows the saved
        // title.
        waitFor(() -> header.getText().toString().equals(name));
    }

    @Test
    public void aWrongCodeIsRefusedWithTheServersMessage() {
        NewLoginActivity login = codeTyped("13800000002", "");
        login.findViewById(R.id.btn_verification_code).performClick();
        String mobile = PhoneNumberUtil.phoneEncrypt("13800000002");
        // The code request is answered off the test thread, so this polls until StubServer has a
        // code for the number as PhoneNumberUtil.phoneEncrypt gives it.
        waitFor(() -> StubServer.sentCode(mobile) != null);
        // Picks a code sure to differ from the sent one: 1111 if the server sent 0000, otherwise
        // 0000.
        String wrong = "0000".equals(StubServer.sentCode(mobile)) ? "1111" : "0000";
        ((EditText) login.findViewById(R.id.edit_verification_code)).setText(wrong);
        login.findViewById(R.id.next).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码错误", toast());
        assertFalse(login.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void aShortCodeSaysItIsIncorrect() {
        // The two-digit code's toast is read straight after the click with no waitFor, so it must
        // be shown during the click itself.
        NewLoginActivity login = codeTyped("13800000003", "12");
        login.findViewById(R.id.next).performClick();
        assertEquals("验证码不正确", toast());
    }
}
