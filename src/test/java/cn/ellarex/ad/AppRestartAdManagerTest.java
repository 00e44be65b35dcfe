package cn.ellarex.ad;

import android.app.Dialog;
import android.content.Intent;

import cn.ellarex.ADSuyiADManager;
import cn.ellarex.AppTest;
import cn.ellarex.MyApplication;
import cn.ellarex.ui.activities.SplashActivity;
import cn.ellarex.ui.activities.yumi.RecipeDetailActivity;
import cn.ellarex.util.SharedPreferencesUtil;
import cn.ellarex.widget.dialog.DefaultLoadingDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppRestartAdManagerTest extends AppTest {

    @Test
    public void returnFromBackgroundShowsTheScreenTheUserLeft() {
        new SharedPreferencesUtil().saveProtocolAgree(true);
        Intent open = new Intent(MyApplication.getInstance(), RecipeDetailActivity.class).putExtra("_id", "1001");
        ActivityController<RecipeDetailActivity> detail = Robolectric.buildActivity(RecipeDetailActivity.class, open).setup();
        // The ad switch is on (the splash's A/B answer can turn it on) while the user leaves the app.
        ADSuyiADManager.adSwitch = true;
        detail.pause().stop();
        detail.restart().resume();

        Intent back = shadowOf(detail.get()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra(SplashActivity.EXTRA_IS_START_FORM_BACK, false));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, back).setup().get();
        // With no ad to show, the splash closes and the recipe the user left is shown again.
        waitFor(splash::isFinishing);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(detail.get().isFinishing());
    }

    @Test
    public void theScreenShownAgainAfterTheSplashLoadsTheReturnInterstitial() {
        new SharedPreferencesUtil().saveProtocolAgree(true);
        Intent open = new Intent(MyApplication.getInstance(), RecipeDetailActivity.class).putExtra("_id", "1001");
        ActivityController<RecipeDetailActivity> detail = Robolectric.buildActivity(RecipeDetailActivity.class, open).setup();
        ADSuyiADManager.adSwitch = true;
        detail.pause().stop();
        detail.restart().resume().pause();
        Intent back = shadowOf(detail.get()).getNextStartedActivity();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, back).setup();
        detail.stop();
        waitFor(splash.get()::isFinishing);

        // The splash closes within the minute, and the recipe it covered comes back to the front.
        // The splash set the switch from its A/B answer; the ads are still on.
        ADSuyiADManager.adSwitch = true;
        splash.pause();
        int shown = ShadowDialog.getShownDialogs().size();
        detail.restart().resume();
        splash.stop().destroy();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertTrue(loading instanceof DefaultLoadingDialog);
    }
}
