/*
 * Opens the user agreement page the way the app does and builds the WebViewDetail activity from
 * the intent that call started. One test shows that a page's location request is answered only
 * after the positive dialog button is tapped. The other shows that volume keys leave the page open
 * and back finishes it.
 */
package cn.ellarex.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import cn.ellarex.AppTest;
import cn.ellarex.MyApplication;
import cn.ellarex.R;
import cn.ellarex.util.ProtocolUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebViewDetailTest extends AppTest {

    /** Opens the user agreement page as the app does. */
    private static WebViewDetail open() {
        MyApplication app = MyApplication.getInstance();
        ProtocolUtils.getInstance(app).startUserProtocolActivity(app);
        // The intent started on the application is passed to Robolectric, so the page gets the
        // same extras the app would give it.
        return Robolectric.buildActivity(WebViewDetail.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aPageGetsTheLocationOnlyOnceTheUserAllowsIt() {
        WebViewDetail page = open();
        WebView web = page.findViewById(R.id.webview);
        // A one-slot array lets the lambda record the answer. null means the callback has not been
        // called yet.
        Boolean[] allowed = new Boolean[1];
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://shop.example",
                (origin, allow, retain) -> allowed[0] = allow);
        // Still null: the prompt shows a dialog instead of answering at once.
        assertNull(allowed[0]);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work the button posts before the answer is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(allowed[0]);
    }

    @Test
    public void volumeKeysLeaveThePageOpenAndBackClosesIt() {
        WebViewDetail page = open();
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(page.isFinishing());
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }
}
