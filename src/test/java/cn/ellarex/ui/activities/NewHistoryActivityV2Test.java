/*
 * Opens two recipes, then reaches the history screen from the mine tab. It checks that the most
 * recently viewed recipe is listed first. It then deletes the top row through selection and checks
 * both the list and the history table, so the delete has to reach storage as well as the screen.
 */
package cn.ellarex.ui.activities;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ellarex.AppTest;
import cn.ellarex.R;
import cn.ellarex.data.DbOpenHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NewHistoryActivityV2Test extends AppTest {

    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void historyListsViewedRecipesNewestFirstAndDeletesTheSelectedOnes() throws Exception {
        MainActivity main = launch(false);
        // Recipe 1005 is opened last, so it is expected at row 0 below.
        openRecipe(main, "1003");
        openRecipe(main, "1005");
        click(main.findViewById(R.id.mine_layout));
        click(main.findViewById(R.id.frag_more_history_rl));
        Intent started = shadowOf(main).getNextStartedActivity();
        NewHistoryActivityV2 page = Robolectric.buildActivity(NewHistoryActivityV2.class, started).setup().get();
        RecyclerView list = page.findViewById(R.id.history_list);
        // Idling lets the list load and lay out its rows before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getChildCount());
        assertEquals("麻婆豆腐", title(list, 0));
        assertEquals("小米粥", title(list, 1));

        // history_gl is tapped before the row's select box, so the select and remove steps come
        // after it.
        click(page.findViewById(R.id.history_gl));
        click(list.getChildAt(0).findViewById(R.id.select_box));
        click(page.findViewById(R.id.remove));
        assertEquals(1, list.getChildCount());
        assertEquals("小米粥", title(list, 0));
        // The table count shows the removal was written to the database, not only dropped from the
        // list.
        assertEquals(1, DbOpenHelper.getsIntance(page).getHistoryDao().countOf());
    }
}
