/*
 * Follows the category tab from a category's row of sub-categories to the recipe list of the first
 * sub-category, and checks that list page by page against the server. The expected names come
 * straight from the server endpoints, page 0 and then page 1. A second test opens the list with
 * ads on and checks that tapping the one masked recipe uncovers it. The helpers walk the view tree
 * by id and read names from the server JSON and from the adapter.
 */
package cn.ellarex.fragment.yumi;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ellarex.ADSuyiADManager;
import cn.ellarex.AppTest;
import cn.ellarex.MyApplication;
import cn.ellarex.R;
import cn.ellarex.bean.AdMultiItem;
import cn.ellarex.model.SpecialRecipePo;
import cn.ellarex.ui.activities.MainActivity;
import cn.ellarex.ui.activities.NewSecondClassficationActivityV2;
import cn.ellarex.util.SharedPreferencesUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewRecipeListFragmentTest extends AppTest {

    /** Lets the refresh layout run its pull or load animation, at whose end it starts loading. */
    private static void animate() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The views with this id under the view, in layout order. */
    private static List<View> views(View view, int id, List<View> into) {
        // A pre-order depth-first walk: a view is added before its children, which keeps layout
        // order, and a matching group's own children are still searched.
        if (view.getId() == id) {
            into.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), id, into);
            }
        }
        return into;
    }

    /** The mask views shown over rows of the list. */
    private static List<View> masks(View list) {
        List<View> shown = new ArrayList<>();
        for (View mask : views(list, R.id.tvMaskView, new ArrayList<>())) {
            // Hidden masks stay in the tree, so only visible ones count as covering a row.
            if (mask.getVisibility() == View.VISIBLE) {
                shown.add(mask);
            }
        }
        return shown;
    }

    private static List<String> names(JsonArray items) {
        List<String> names = new ArrayList<>();
        for (JsonElement item : items) {
            names.add(item.getAsJsonObject().get("name").getAsString());
        }
        return names;
    }

    private static List<String> recipeNames(BaseQuickAdapter<?, ?> adapter) {
        List<String> names = new ArrayList<>();
        for (Object item : adapter.getData()) {
            // Every item is an ad wrapper. Rows with no recipe are ads and are skipped, so only
            // recipe names are compared.
            SpecialRecipePo recipe = (SpecialRecipePo) ((AdMultiItem<?>) item).getItem();
            if (recipe != null) {
                names.add(recipe.getName());
            }
        }
        return names;
    }

    @Test
    public void aCategoryShowsItsSubCategoriesAndOneListsItsRecipesPageByPage() {
        MainActivity main = launch(false);
        main.findViewById(R.id.course_layout).performClick();
        animate();
        View tab = shown(main, "COURSE_FRG").requireView();
        // The test uses the second entry of the home data as its category, and that entry's own
        // list holds the sub-categories.
        JsonObject group = serverGet("/public/getRecipeHomeData.shtml").getAsJsonArray("list").get(1).getAsJsonObject();
        List<String> subNames = names(group.getAsJsonArray("list"));
        List<View> rows = new ArrayList<>();
        // The rows may not be built yet, so the search runs again on each poll. A row is the
        // parent of a title view whose text equals the category name.
        waitFor(() -> {
            rows.clear();
            for (View title : views(tab, R.id.title, new ArrayList<>())) {
                if (((TextView) title).getText().toString().equals(group.get("name").getAsString())) {
                    rows.add((View) title.getParent());
                }
            }
            return !rows.isEmpty();
        });
        List<String> shownNames = new ArrayList<>();
        for (View name : views(rows.get(0), R.id.name, new ArrayList<>())) {
            shownNames.add(((TextView) name).getText().toString());
        }
        assertEquals(subNames, shownNames);

        // Tapping the first sub-category's container starts the list screen with that
        // sub-category's id as the "id" extra.
        views(rows.get(0), R.id.container, new ArrayList<>()).get(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        String id = group.getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        assertEquals(id, next.getStringExtra("id"));
        NewSecondClassficationActivityV2 list = Robolectric.buildActivity(NewSecondClassficationActivityV2.class, next).setup().get();
        animate();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.refreshable_view)).getAdapter();
        // Pages are numbered from 0, so page=0 is the first page the list should show.
        List<String> expected = names(serverGet("/public/getContentsBySubClassid.shtml?id=" + id + "&page=0").getAsJsonArray("list"));
        waitFor(() -> !recipeNames(adapter).isEmpty());
        assertEquals(expected, recipeNames(adapter));

        int firstPage = expected.size();
        expected.addAll(names(serverGet("/public/getContentsBySubClassid.shtml?id=" + id + "&page=1").getAsJsonArray("list")));
        // Makes sure a second page exists; otherwise load-more would add nothing and the check
        // would prove nothing.
        assertFalse(expected.size() == firstPage);
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore();
        animate();
        waitFor(() -> recipeNames(adapter).size() > firstPage);
        assertEquals(expected, recipeNames(adapter));
    }

    @Test
    public void aMaskedRecipeIsUncoveredWhenNoRewardVideoCanBeLoaded() {
        new SharedPreferencesUtil().saveProtocolAgree(true);
        ADSuyiADManager.adSwitch = true;
        String id = serverGet("/public/getRecipeHomeData.shtml").getAsJsonArray("list").get(1).getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        Intent open = new Intent(MyApplication.getInstance(), NewSecondClassficationActivityV2.class).putExtra("id", id);
        NewSecondClassficationActivityV2 list = Robolectric.buildActivity(NewSecondClassficationActivityV2.class, open).setup().get();
        animate();
        RecyclerView recipes = list.findViewById(R.id.refreshable_view);
        // More than three items are needed so that position 2 exists for the scroll.
        waitFor(() -> recipes.getAdapter().getItemCount() > 3);
        recipes.scrollToPosition(2);
        animate();
        // With the ad switch on, exactly one visible mask covers a row once the list is scrolled
        // to position 2.
        assertEquals(1, masks(recipes).size());

        masks(recipes).get(0).performClick();
        animate();
        // When no reward video can be loaded, the tap leaves no visible mask in the list.
        assertTrue(masks(recipes).isEmpty());
    }
}
