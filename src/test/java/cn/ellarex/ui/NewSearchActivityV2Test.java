/*
 * Drives the search screen under Robolectric by typing a word and firing the search action, then
 * checks results, search history, the recently viewed list and hot keywords, partly by reading
 * every visible text below a view. The helpers find widgets by their position inside the
 * RecipeSearchView rather than by id, so they depend on its child layout. search waits until an
 * expected recipe shows before it returns, so later steps read loaded results. Several checks open
 * a second screen to show that history and viewed entries outlast the screen that made them.
 */
package cn.ellarex.ui;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ellarex.ADSuyiADManager;
import cn.ellarex.AppTest;
import cn.ellarex.R;
import cn.ellarex.ui.activities.yumi.RecipeDetailActivity;
import cn.ellarex.util.SharedPreferencesUtil;

import com.ecook.recipesearch.RecipeSearchView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewSearchActivityV2Test extends AppTest {

    private static NewSearchActivityV2 open() {
        return Robolectric.buildActivity(NewSearchActivityV2.class).setup().get();
    }

    private static RecipeSearchView searchView(NewSearchActivityV2 page) {
        // The search view is taken as the first child of flContainer's parent, so it must stay
        // placed ahead of that container.
        return (RecipeSearchView) ((ViewGroup) page.findViewById(R.id.flContainer).getParent()).getChildAt(0);
    }

    private static RecyclerView results(NewSearchActivityV2 page) {
        RecipeSearchView view = searchView(page);
        // The results list is the second-to-last child of the search view; adding or moving
        // trailing children changes what is returned and breaks the cast.
        return (RecyclerView) view.getChildAt(view.getChildCount() - 2);
    }

    private static EditText input(NewSearchActivityV2 page) {
        return (EditText) ((ViewGroup) searchView(page).getChildAt(0)).getChildAt(0);
    }

    private static void search(NewSearchActivityV2 page, String word, String recipe) {
        EditText input = input(page);
        input.setText(word);
        // The IME search action is fired directly, so no keyboard is needed.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waiting for a known recipe name, not just any change, keeps the checks from reading
        // stale or empty results.
        waitFor(() -> texts(results(page)).contains(recipe));
    }

    /** Empties the input, which brings the history and the other panels back. */
    private static void clearInput(NewSearchActivityV2 page) {
        input(page).setText("");
        // Idling the main looper runs the work posted by the text change, so the panels are laid
        // out before they are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView viewed(NewSearchActivityV2 page) {
        return (RecyclerView) page.getWindow().getDecorView().findViewWithTag("search_record");
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Hidden subtrees add nothing, so a panel that is not VISIBLE reads as an empty list.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            // Children are walked depth-first in index order, so the list follows child order, not
            // screen position.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static List<String> history(NewSearchActivityV2 page) {
        return texts(page.findViewById(R.id.history_rl));
    }

    @Test
    public void searchListsTheMatchingRecipesAndKeepsOneHistoryEntryPerWordNewestFirst() {
        NewSearchActivityV2 page = open();
        search(page, "排骨", "糖醋排骨");
        List<String> found = texts(results(page));
        assertTrue(found.toString(), found.containsAll(Arrays.asList("山药排骨汤", "糖醋排骨", "玉米排骨汤")));
        assertFalse(found.toString(), found.contains("红烧肉"));
        search(page, "蛋", "番茄炒蛋");
        clearInput(page);
        // Two searches give two entries, newest first: the second word, then the first.
        assertEquals(Arrays.asList("蛋", "排骨"), history(page));
        ((RecyclerView) page.findViewById(R.id.history_rl)).getChildAt(1).performClick();
        waitFor(() -> texts(results(page)).contains("糖醋排骨"));
        assertEquals(Arrays.asList("排骨", "蛋"), history(open()));
    }

    @Test
    public void anOpenedResultIsListedUnderRecentlyViewedUntilCleared() {
        NewSearchActivityV2 page = open();
        search(page, "排骨", "山药排骨汤");
        results(page).getChildAt(0).performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(RecipeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first result row must carry recipe id 1016 and mark the detail count as coming from
        // search.
        assertEquals("1016", detail.getStringExtra("_id"));
        assertEquals("search", detail.getStringExtra("page_recipe_detail_count_v3"));

        RecyclerView viewed = viewed(open());
        // Scrolling to the last position makes the list bind the recently viewed rows so their
        // texts can be read.
        viewed.scrollToPosition(viewed.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(viewed).contains("山药排骨汤"));
        // Adapter position 1 is the viewed recipe; position 0 is the panel that stays.
        click(viewed.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_delete));
        // only the panel with history, hot words and categories is left
        assertEquals(1, viewed.getAdapter().getItemCount());
        // A fresh screen also shows one item, so the delete reached storage.
        assertEquals(1, viewed(open()).getAdapter().getItemCount());
    }

    @Test
    public void aTappedHotKeywordIsRecordedAndClearEmptiesTheHistory() {
        NewSearchActivityV2 page = open();
        ViewGroup hot = page.findViewById(R.id.hotkey_flowLayout);
        waitFor(() -> hot.getChildCount() > 0);
        hot.getChildAt(0).performClick();
        // The first hot keyword must be the word whose results include this recipe.
        waitFor(() -> texts(results(page)).contains("红烧肉"));
        clearInput(page);
        assertEquals(Arrays.asList("红烧肉"), history(page));
        // In this layout the history delete button is the first iv_delete found from the activity.
        click(page.findViewById(R.id.iv_delete));
        assertEquals(0, history(page).size());
        assertEquals(0, history(open()).size());
    }

    @Test
    public void tappingTheBannerSlotAmongTheHotKeywordsSearchesNothing() {
        new SharedPreferencesUtil().saveProtocolAgree(true);
        // With agreement saved and the ad switch on, the hot keyword layout gets one extra child
        // after the keywords.
        ADSuyiADManager.adSwitch = true;
        NewSearchActivityV2 page = open();
        ViewGroup hot = page.findViewById(R.id.hotkey_flowLayout);
        int words = serverGet("/public/getHotSearchKeywords.shtml?type=recipe").getAsJsonArray("list").size();
        // Holding words + 1 children means the slot sits at index words, after every keyword from
        // the server.
        waitFor(() -> hot.getChildCount() == words + 1);
        click(hot.getChildAt(words));
        assertEquals("", input(page).getText().toString());
    }
}
