package cn.ellarex.util;

import android.content.Intent;
import android.net.Uri;

import cn.ellarex.AppTest;
import cn.ellarex.MyApplication;
import cn.ellarex.ui.activities.MainActivity;
import cn.ellarex.ui.activities.SplashActivity;
import cn.ellarex.ui.activities.yumi.RecipeDetailActivity;

import com.dalletia.app.updater.ui.UpdateVersionActivity;
import com.dalletia.operating.web.NormalWebActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SchemeUtilTest extends AppTest {

    @Test
    public void recipeDeepLinkOpensThatRecipesDetail() {
        // The protocol agreement is stored before the splash screen is built, and the test then
        // waits for the splash to start its next screen.
        new SharedPreferencesUtil().saveProtocolAgree(true);
        Intent push = new Intent(MyApplication.getInstance(), SplashActivity.class)
                .putExtra("body", "{\"body\":{\"custom\":\"ellarex://recipe?id=1002\",\"title\":\"红烧肉\"}}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, push).setup().get();
        // peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity call
        // below still receives it.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // Building MainActivity from the splash's intent carries the payload on; the main screen
        // is what starts the detail.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();

        // An update check left in flight by an earlier test here can be answered late and open
        // the update offer first.
        Intent detail = shadowOf(main).getNextStartedActivity();
        if (UpdateVersionActivity.class.getName().equals(detail.getComponent().getClassName())) {
            detail = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(RecipeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The recipe id arrives as the _id extra, and page_recipe_detail_count_v3 records the
        // source as deeplink.
        assertEquals("1002", detail.getStringExtra("_id"));
        assertEquals("deeplink", detail.getStringExtra("page_recipe_detail_count_v3"));
    }

    @Test
    public void aPushClickWithARecipeLinkOpensThatRecipesDetail() {
        launch(true);
        MyApplication app = MyApplication.getInstance();
        UMessage msg = new UMessage();
        msg.custom = "ellarex://recipe?id=1002";
        // Clearing the record drops whatever launch started, so the next intent read is the one
        // the click produced.
        shadowOf(app).clearNextStartedActivities();
        PushAgent.getInstance(app).getNotificationClickHandler().dealWithCustomAction(app, msg);

        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(RecipeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1002", detail.getStringExtra("_id"));
    }

    @Test
    public void aWebLinkOpensItsWholeAddressWithItsOwnParameters() {
        launch(true);
        MyApplication app = MyApplication.getInstance();
        UMessage msg = new UMessage();
        String page = "https://www.example.com/event?id=7&from=push";
        // The address is encoded so its own ? and & stay inside the url parameter; the web screen
        // must get it back whole, with id and from included.
        msg.custom = "ellarex://web?url=" + Uri.encode(page);
        shadowOf(app).clearNextStartedActivities();
        PushAgent.getInstance(app).getNotificationClickHandler().dealWithCustomAction(app, msg);

        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(NormalWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(page, web.getStringExtra("url"));
    }
}
