/*
 * Covers the About screen. Deleting a logged-in account must send the app to MainActivity, log the
 * user out and empty the session. Logging in again with the same number must then give a new user
 * id, showing the server removed the old one. Each agreement link must open a page whose served
 * HTML title equals the title the link passes along.
 */
package cn.ellarex.ui.activities;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import cn.ellarex.AppTest;
import cn.ellarex.MyApplication;
import cn.ellarex.R;
import cn.ellarex.util.SharedPreferencesUtil;
import cn.ellarex.util.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AboutActivityTest extends AppTest {

    @Test
    public void deleteAccountRemovesItOnTheServerAndLogsOut() {
        login("13800000051");
        MyApplication app = MyApplication.getInstance();
        String id = new SharedPreferencesUtil().getUserid(app);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Earlier starts are cleared, so the next peek only sees what the delete flow starts.
        shadowOf(app).clearNextStartedActivities();
        about.findViewById(R.id.mTvDeleteAccount).performClick();
        // In this dialog the tv_cancel view is the one that carries on with the deletion.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // Deletion finishes asynchronously, so the test waits for the next activity before reading
        // it.
        waitFor(() -> shadowOf(about).peekNextStartedActivity() != null);
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals("", new SharedPreferencesUtil().getSession());

        login("13800000051");
        // The same number yields a different id, so the old account no longer exists on the
        // server.
        assertNotEquals(id, new SharedPreferencesUtil().getUserid(app));
    }

    @Test
    public void eachAgreementLinkOpensTheServersPageOfItsTitle() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView protocol = about.findViewById(R.id.tv_protocol);
        ClickableSpan[] links = ((Spanned) protocol.getText()).getSpans(0, protocol.length(), ClickableSpan.class);
        // The first four links are the agreement pages; the last is the outside ICP register.
        for (ClickableSpan link : Arrays.copyOf(links, 4)) {
            link.onClick(protocol);
            Intent page = shadowOf(about).getNextStartedActivity();
            // The page address comes from the shopurl extra and is fetched over the network; its
            // title must match the shoptitle extra exactly.
            try (InputStream in = new URL(page.getStringExtra("shopurl")).openStream()) {
                String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                assertTrue(html, html.contains("<title>" + page.getStringExtra("shoptitle") + "</title>"));
            }
        }
    }
}
