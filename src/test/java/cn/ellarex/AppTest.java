package cn.ellarex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.ellarex.ADSuyiADManager;
import cn.ellarex.ad.AppRestartAdManager;
import cn.ellarex.http.HttpRequestUtils;
import cn.ellarex.ui.activities.MainActivity;
import cn.ellarex.ui.activities.SplashActivity;
import cn.ellarex.ui.activities.yumi.RecipeDetailActivity;
import cn.ellarex.ui.yumi.NewLoginActivity;
import cn.ellarex.util.PhoneNumberUtil;
import cn.ellarex.util.SharedPreferencesUtil;
import cn.ellarex.util.UserManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dalletia.app.updater.http.HttpClient;
import com.dalletia.app.updater.http.HttpTask;
import com.dalletia.app.updater.utils.AppUpdaterManager;
import com.dalletia.app.updater.utils.download.FileUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric (MyApplication from the manifest) against the stand-in server,
 * which the one setting, ellarex.server, points every request at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static {
        try {
            System.setProperty("ellarex.server", "http://127.0.0.1:" + StubServer.start(0));
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Each test has a new application, while the app's singletons live as long as the class
     * loader: point the ones that keep a context or the user at this test's application.
     */
    @Before
    public void resetSingletons() throws Exception {
        setStatic(SharedPreferencesUtil.class, "mContext", MyApplication.getInstance());
        setStatic(HttpRequestUtils.class, "context", MyApplication.getInstance());
        setStatic(HttpRequestUtils.class, "sharedPreferencesUtil", new SharedPreferencesUtil());
        setStatic(UserManager.class, "instance", null);
    }

    @After
    public void resetEventBus() throws Exception {
        setStatic(EventBus.class, "defaultInstance", null);
    }

    /**
     * Process singletons that MyApplication sets up once: dropped after each test, so the next
     * test's application sets up its own instead of counting and caching for an earlier one. The
     * ad switch that a test turns on goes back off.
     */
    @After
    public void resetProcessSingletons() throws Exception {
        setStatic(AppRestartAdManager.class, "instance", null);
        setStatic(AppUpdaterManager.class, "instance", null);
        setStatic(HttpClient.class, "INSTANCE", null);
        setStatic(HttpTask.class, "instance", null);
        setStatic(FileUtil.class, "rootDir", null);
        ADSuyiADManager.adSwitch = false;
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Logs in through the login screen with the code the stand-in server sent for the phone. */
    public static void login(String phone) {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        login.findViewById(R.id.is_privacy_policy).performClick();
        login.findViewById(R.id.btn_verification_code).performClick();
        String mobile = PhoneNumberUtil.phoneEncrypt(phone);
        waitFor(() -> StubServer.sentCode(mobile) != null);
        ((EditText) login.findViewById(R.id.edit_verification_code)).setText(StubServer.sentCode(mobile));
        login.findViewById(R.id.next).performClick();
        waitFor(login::isFinishing);
    }

    /** Runs the main looper until the condition holds, while the app's requests are answered. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the launcher activity as Android does and returns the activity it goes on to. */
    public static MainActivity launch(boolean agree) {
        MyApplication app = MyApplication.getInstance();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            ((AlertDialog) consent).getButton(agree ? Dialog.BUTTON_POSITIVE : Dialog.BUTTON_NEGATIVE).performClick();
        }
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** What the stand-in server answers a guest's GET of the path, e.g. to compare with a screen. */
    public static JsonObject serverGet(String path) {
        try (InputStreamReader in = new InputStreamReader(
                new URL(System.getProperty("ellarex.server") + path).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the stand-in server lists the recipe among the logged-in user's collected recipes. */
    public static boolean serverListsCollected(String recipeId) {
        return serverGet("/public/getCollectionRecipeListByUserid.shtml?userid=" + UserManager.getInstance().getUserId())
                .toString().contains("\"id\":\"" + recipeId + "\"");
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the recipe from the given screen and returns the detail's first page once it shows the recipe. */
    public static View openRecipe(Activity from, String id) {
        RecipeDetailActivity.start(from, id, "home");
        RecipeDetailActivity detail = Robolectric.buildActivity(RecipeDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        ViewPager pager = detail.findViewById(R.id.slidablViewpager);
        View[] page = new View[1];
        waitFor(() -> pager.getAdapter() != null
                && (page[0] = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView()) != null
                && ((TextView) page[0].findViewById(R.id.tvTitle)).getText().length() > 0);
        return page[0];
    }

    public static Fragment shown(MainActivity main, String tag) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.isVisible() ? fragment : null;
    }

}
