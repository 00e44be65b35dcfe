/*
 * Runs the updater against StubServer. A newer version opens UpdateVersionActivity, whose dialog
 * leads to UpdateService downloading the apk and then to an install intent. Other tests cover an
 * equal version, failed checks, the dialog's window size, and ProgressBarDialog showing and
 * hiding. Robolectric does not run started activities or services, so started searches the
 * recorded intents for a match and the test builds that component by hand. Three tests put
 * StubServer settings back in finally.
 */
package com.dalletia.app.updater.utils;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.ellarex.AppTest;
import cn.ellarex.MyApplication;

import com.dalletia.app.updater.R;
import com.dalletia.app.updater.dialog.ProgressBarDialog;
import com.dalletia.app.updater.internal.entity.AppUpgradeSpec;
import com.dalletia.app.updater.service.UpdateService;
import com.dalletia.app.updater.ui.UpdateVersionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.function.Predicate;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppUpdaterTest extends AppTest {

    /** Waits for the app to start an activity (or a service) that matches and returns its intent. */
    private static Intent started(boolean service, Predicate<Intent> wanted) {
        ShadowApplication app = shadowOf(MyApplication.getInstance());
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent next; (next = service ? app.getNextStartedService() : app.getNextStartedActivity()) != null; ) {
                if (wanted.test(next)) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static Predicate<Intent> of(Class<?> type) {
        // Intents with no component, such as the implicit install intent, never match.
        return intent -> intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName());
    }

    @Test
    public void newerVersionIsOfferedAndDownloadedToItsFile() throws Exception {
        MyApplication app = MyApplication.getInstance();
        // 16.7.0 must be newer than the installed versionName for the offer dialog to appear.
        StubServer.offerVersion("16.7.0");
        launch(true);
        UpdateVersionActivity update = Robolectric.buildActivity(UpdateVersionActivity.class,
                started(false, of(UpdateVersionActivity.class))).setup().get();
        DialogFragment dialog = (DialogFragment) update.getSupportFragmentManager()
                .findFragmentByTag("UpgradeVersionDialogFragment");
        assertEquals("发现新版本 16.7.0", ((TextView) dialog.requireView().findViewById(R.id.tv_title)).getText().toString());
        // Confirming starts UpdateService. The next line builds it from the recorded intent and
        // delivers a start command with flags 0 and start id 1.
        dialog.requireView().findViewById(R.id.tv_confirm).performClick();

        Robolectric.buildService(UpdateService.class, started(true, of(UpdateService.class))).create().startCommand(0, 1);
        // The expected file name holds the MD5 of the download URL as 32 hex digits. %032x pads
        // with zeros because BigInteger drops leading zeros; a digest starting 0x0a would
        // otherwise lose its first digit.
        String url = System.getProperty("ellarex.server") + "/files/app-16.7.0.apk";
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest(url.getBytes(StandardCharsets.UTF_8))));
        // The apk is expected under APP_UPDATER_FILE in the app's external files directory, named
        // as app name, then md5, then .apk.
        File apk = new File(app.getExternalFilesDir(null), "APP_UPDATER_FILE/" + app.getString(cn.ellarex.R.string.app_name) + md5 + ".apk");
        // The install request is an implicit ACTION_VIEW intent, so it is matched by its action
        // and not by component.
        Intent install = started(false, intent -> Intent.ACTION_VIEW.equals(intent.getAction()));
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getName(), install.getData().getLastPathSegment());
        // The downloaded bytes must contain the version string, which ties the file to that
        // version's URL.
        assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).contains("16.7.0"));
    }

    @Test
    public void sameVersionShowsNoDialog() {
        // offerVersion returns the previous offer, which the finally block restores.
        String offered = StubServer.offerVersion(MyApplication.getPackageInfo().versionName);
        try {
            launch(true);
            String latest = MyApplication.getInstance().getString(R.string.app_updater_this_is_the_latest_version);
            // A manual check after the automatic one has its answer says so in a toast.
            waitFor(() -> {
                AppUpdaterAction.manuallyCheckUpdate();
                return latest.equals(ShadowToast.getTextOfLatestToast());
            });
            // Drains everything started during the test; no update screen may be among it.
            for (Intent next; (next = shadowOf(MyApplication.getInstance()).getNextStartedActivity()) != null; ) {
                assertFalse(of(UpdateVersionActivity.class).test(next));
            }
        } finally {
            StubServer.offerVersion(offered);
        }
    }

    /** The update screen the automatic check opens for the version the stand-in offers. */
    private static UpdateVersionActivity updateScreen() {
        launch(true);
        return Robolectric.buildActivity(UpdateVersionActivity.class,
                started(false, of(UpdateVersionActivity.class))).setup().get();
    }

    @Test
    public void aDialogHeightAloneKeepsTheFallbackWidth() {
        MyApplication app = MyApplication.getInstance();
        // Only the height is set. The window must still get 0.8 of the screen width, truncated by
        // the int cast (1080 px gives 864), and a WRAP_CONTENT height.
        AppUpgradeSpec.getInstance().upgradeDialogWindowHeight = 600;
        UpdateVersionActivity update = updateScreen();
        DialogFragment dialog = (DialogFragment) update.getSupportFragmentManager()
                .findFragmentByTag("UpgradeVersionDialogFragment");
        WindowManager.LayoutParams window = dialog.requireDialog().getWindow().getAttributes();
        assertEquals((int) (app.getResources().getDisplayMetrics().widthPixels * 0.8), window.width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, window.height);
    }

    @Test
    public void progressDismissedRightAfterItIsShownGoesAway() {
        ProgressBarDialog progress = new ProgressBarDialog().initActivity(updateScreen());
        // dismiss follows showProgress before the looper has run the show. After a simulated
        // second, the fragment must not be attached.
        progress.showProgress(R.string.app_updater_in_downloading);
        progress.dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(progress.isAdded());
    }

    @Test
    public void progressCancelledByBackShowsAgainOnTheNextProgress() {
        ProgressBarDialog progress = new ProgressBarDialog().initActivity(updateScreen());
        progress.setConfig(true, false, 150);
        progress.showProgress(R.string.app_updater_in_downloading);
        shadowOf(Looper.getMainLooper()).idle();
        // Back is pressed on the dialog itself. After idling the fragment must be removed, and the
        // next showProgress must add and show it again.
        progress.requireDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isAdded());
        progress.showProgress(R.string.app_updater_in_downloading);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(progress.requireDialog().isShowing());
    }

    /** Checks by hand until the app opens the update screen, as a user would tap again. */
    private static void checkByHandUntilTheUpdateScreenOpens() {
        // opened is an array so the lambda can set it. |= keeps it true once an update-screen
        // intent is seen, while the remaining intents are still drained.
        boolean[] opened = new boolean[1];
        waitFor(() -> {
            AppUpdaterAction.manuallyCheckUpdate();
            for (Intent next; (next = shadowOf(MyApplication.getInstance()).getNextStartedActivity()) != null; ) {
                opened[0] |= of(UpdateVersionActivity.class).test(next);
            }
            return opened[0];
        });
    }

    @Test
    public void aCheckTheServerFailsIsNotTakenForTheLatestVersion() {
        // The first check fails. A later manual check must still open the update screen and must
        // not treat the failure as "already latest".
        StubServer.failUpdateChecks(1);
        try {
            launch(true);
            checkByHandUntilTheUpdateScreenOpens();
        } finally {
            StubServer.failUpdateChecks(0);
        }
    }

    @Test
    public void anAutomaticCheckRetriesAsOftenAsSetWhenTheServerFails() {
        // Retry is turned on with a count of 2 and two checks fail, so the screen can only open if
        // the automatic check is retried past both failures.
        AppUpdaterAction.createBuildConfig().isRetryWhenFailure(true, 2);
        StubServer.failUpdateChecks(2);
        try {
            launch(true);
            // The test passes once started finds the update screen's intent; there is no other
            // assertion.
            started(false, of(UpdateVersionActivity.class));
        } finally {
            StubServer.failUpdateChecks(0);
        }
    }
}
