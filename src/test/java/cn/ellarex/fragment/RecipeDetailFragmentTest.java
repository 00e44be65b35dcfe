/*
 * Exercises the recipe detail page opened from the main screen: collecting a recipe locally and on
 * the server, putting its materials in the basket and taking them out, and the history row kept
 * when the page becomes visible again.
 */
package cn.ellarex.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.ellarex.AppTest;
import cn.ellarex.R;
import cn.ellarex.data.DbOpenHelper;
import cn.ellarex.data.MaterialDbAdapter;
import cn.ellarex.model.Material;
import cn.ellarex.model.Recipe;
import cn.ellarex.provider.CollectDelegate;
import cn.ellarex.ui.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RecipeDetailFragmentTest extends AppTest {

    @Test
    public void collectStoresTheRecipeAndTheServerListsIt() {
        MainActivity main = launch(true);
        login("13800000151");
        View page = openRecipe(main, "1002");
        page.findViewById(R.id.itvCollection).performClick();
        assertTrue(new CollectDelegate(page.getContext()).isRecipeCollectedAtLocal("1002"));
        // The local store must hold the recipe right after the tap, while the server list is
        // polled rather than checked at once.
        waitFor(() -> serverListsCollected("1002"));
    }

    @Test
    public void addPutsTheRecipesMaterialsInTheBasketAndASecondTapTakesThemOut() {
        MainActivity main = launch(true);
        login("13800000152");
        View page = openRecipe(main, "1003");
        click(page.findViewById(R.id.itvAddBasket));
        // The add shows a dialog, and the test taps its button before reading the basket.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_first_basket_know));

        MaterialDbAdapter basket = new MaterialDbAdapter(page.getContext()).open();
        Map<Recipe, List<Material>> listed = basket.getRecipeBasketMap();
        Recipe recipe = listed.keySet().iterator().next();
        assertEquals("小米粥", recipe.getName());
        List<String> materials = new ArrayList<>();
        for (Material material : listed.get(recipe)) {
            // Each material is compared as its name and dosage joined by one space, in the order
            // the basket returns them.
            materials.add(material.getName() + " " + material.getDosage());
        }
        assertEquals(List.of("小米 100克", "清水 1200毫升"), materials);

        click(page.findViewById(R.id.itvAddBasket));
        // A second tap on the same button removes the recipe, so the button toggles the recipe's
        // place in the basket.
        assertFalse(basket.isInBasket("1003"));
    }

    @Test
    public void swipingAwayAndBackKeepsOneHistoryRowOfTheRecipe() throws Exception {
        MainActivity main = launch(true);
        Fragment detail = FragmentManager.findFragment(openRecipe(main, "1002"));
        detail.setUserVisibleHint(false);
        // Hiding and showing the page runs its visible path a second time. The row count for id
        // 1002 stays 1, so a repeat visit must not insert a duplicate.
        detail.setUserVisibleHint(true);
        assertEquals(1, DbOpenHelper.getsIntance(main).getHistoryDao().queryForEq("ids", "1002").size());
    }
}
