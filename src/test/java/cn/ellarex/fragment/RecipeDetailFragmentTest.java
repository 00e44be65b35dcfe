package cn.ellarex.fragment;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ellarex.AppTest;
import cn.ellarex.R;
import cn.ellarex.data.MaterialDbAdapter;
import cn.ellarex.provider.CollectDelegate;
import cn.ellarex.ui.activities.MainActivity;
import cn.ellarex.ui.activities.yumi.NewBasketActivity;
import cn.ellarex.util.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static cn.ellarex.ui.activities.yumi.RecipeDetailActivityTest.openRecipe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecipeDetailFragmentTest extends AppTest {

    @Test
    public void collectStoresTheRecipeAndTheServerListsIt() {
        MainActivity main = launch(true);
        login("13800000151");
        View page = openRecipe(main, "1002");
        page.findViewById(R.id.itvCollection).performClick();
        assertTrue(new CollectDelegate(page.getContext()).isRecipeCollectedAtLocal("1002"));
        String list = System.getProperty("ellarex.server") + "/public/getCollectionRecipeListByUserid.shtml?userid="
                + UserManager.getInstance().getUserId();
        waitFor(() -> get(list).contains("\"id\":\"1002\""));
    }

    @Test
    public void addedMaterialsShowInTheBasketAndRemovingTakesThemOut() {
        MainActivity main = launch(true);
        login("13800000152");
        View page = openRecipe(main, "1003");
        page.findViewById(R.id.itvAddBasket).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_first_basket_know).performClick();

        NewBasketActivity basket = Robolectric.buildActivity(NewBasketActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = texts(basket.findViewById(R.id.basket_recyclerview), new ArrayList<>());
        assertEquals(List.of("小米粥", "小米", "100克", "清水", "1200毫升"), shown);

        page.findViewById(R.id.itvAddBasket).performClick();
        assertFalse(new MaterialDbAdapter(page.getContext()).open().isInBasket("1003"));
    }

    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static String get(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
