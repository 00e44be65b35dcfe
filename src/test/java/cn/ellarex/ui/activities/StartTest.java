/*
 * Checks startup and the main screen's navigation. Consenting on first start must post EventInit,
 * save the agreement and show the home tab, and a later splash must move on with no dialog.
 * Declining leaves the user as a tourist who can switch tabs. Back twice exits, a sticky course
 * event picks the course tab, the basket tab opens the basket, and Enter on the search bar opens
 * search. Exit is caught with a temporary SecurityManager so the test process keeps running.
 */
package cn.ellarex.ui.activities;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import cn.ellarex.AppTest;
import cn.ellarex.MyApplication;
import cn.ellarex.R;
import cn.ellarex.event.EventInit;
import cn.ellarex.event.GoMActivityModel;
import cn.ellarex.ui.NewSearchActivityV2;
import cn.ellarex.ui.activities.yumi.NewBasketActivity;
import cn.ellarex.util.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    /**
     * Set by the subscriber below while the instance is registered.
     */
    private boolean initPosted;

    @Subscribe
    public void onEventInit(EventInit event) {
        initPosted = true;
    }

    @Test
    public void firstStartAsksConsentAndAgreeReachesHomeThenSecondStartGoesStraightOn() {
        // Registered before launch so an EventInit posted during start reaches this test, and
        // unregistered right after.
        EventBus.getDefault().register(this);
        MainActivity main = launch(true);
        EventBus.getDefault().unregister(this);
        assertTrue(initPosted);
        assertTrue(new SharedPreferencesUtil().getProtocolAgree());
        assertNotNull(shown(main, "HOME_FRG"));

        // Clearing earlier dialogs means the null check below only sees a dialog the splash itself
        // shows.
        ShadowDialog.reset();
        MyApplication app = MyApplication.getInstance();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        // Without a dialog, the splash must start the next activity on its own.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
    }

    @Test
    public void disagreeGoesOnAsTouristAndEachTabShowsItsFragment() {
        MainActivity main = launch(false);
        assertFalse(new SharedPreferencesUtil().getProtocolAgree());
        click(main.findViewById(R.id.shop_layout));
        assertNotNull(shown(main, "SHOP_FRG"));
        assertNull(shown(main, "HOME_FRG"));
        click(main.findViewById(R.id.course_layout));
        assertNotNull(shown(main, "COURSE_FRG"));
        click(main.findViewById(R.id.mine_layout));
        assertNotNull(shown(main, "MINE_FRG"));
        click(main.findViewById(R.id.homepage_layout));
        assertNotNull(shown(main, "HOME_FRG"));
        assertNull(shown(main, "MINE_FRG"));
    }

    @Test
    public void backTwiceExits() {
        MainActivity main = launch(false);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press leaves the app open.
        assertFalse(main.isFinishing());
        SecurityManager before = System.getSecurityManager();
        // checkExit turns System.exit into a SecurityException the test can catch; the empty
        // checkPermission lets every other check pass.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            fail("the second back press exits the process");
        } catch (SecurityException exit) {
            // The activity must be finishing by the time exit is called.
            assertTrue(main.isFinishing());
        } finally {
            // The previous manager is put back even if the checks fail.
            System.setSecurityManager(before);
        }
    }

    /** Whether the app has started an activity of the type since the last look. */
    private static boolean started(Class<?> type) {
        // Started intents are taken from the queue up to and including the first match, so intents
        // after it stay queued.
        for (Intent next; (next = shadowOf(MyApplication.getInstance()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aStickyCourseEventPostedBeforeStartOpensTheCourseTab() {
        // Posted as sticky so the main screen receives it when it registers, even though it was
        // posted before launch.
        EventBus.getDefault().postSticky(new GoMActivityModel());
        MainActivity main = launch(false);
        assertNotNull(shown(main, "COURSE_FRG"));
        assertNull(shown(main, "HOME_FRG"));
    }

    @Test
    public void basketTabOpensTheBasketAndKeepsTheTabShown() {
        MainActivity main = launch(false);
        click(main.findViewById(R.id.recipe_basket_layout));
        assertTrue(started(NewBasketActivity.class));
        // Opening the basket leaves the home tab shown.
        assertNotNull(shown(main, "HOME_FRG"));
    }

    @Test
    public void enterOnTheFocusedSearchBarOpensSearch() {
        MainActivity main = launch(false);
        View search = shown(main, "HOME_FRG").requireView().findViewById(R.id.llSearch);
        assertTrue(search.requestFocus());
        // Both key down and key up are sent, so a handler that acts on either one runs.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertTrue(started(NewSearchActivityV2.class));
    }
}
