/*
 * Collects a recommended recipe from the empty state of the collection tab, then removes it in
 * manage mode, checking the local store and the server after each step.
 */
package cn.ellarex.fragment.yumi;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.ellarex.AppTest;
import cn.ellarex.R;
import cn.ellarex.bean.CollectItemDao;
import cn.ellarex.ui.activities.MainActivity;
import cn.ellarex.util.DataCacheManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class NewCollectionRecipeFragmentTest extends AppTest {

    /**
     * Waits until the list is shown and has more than position laid-out children. Here position
     * indexes children, not adapter items.
     */
    private static View item(RecyclerView list, int position, int id) {
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() > position);
        return list.getChildAt(position).findViewById(id);
    }

    @Test
    public void aRecommendationCollectedShowsInTheTabAndBulkRemoveTakesItOutHereAndOnTheServer() {
        MainActivity main = launch(true);
        login("13800000016");
        click(main.findViewById(R.id.shop_layout));
        RecyclerView empty = main.findViewById(R.id.empty_data_recycler_view);
        item(empty, 1, R.id.collection).performClick();
        waitFor(() -> serverListsCollected("1001"));

        CollectItemDao local = DataCacheManager.getInstance().getDaoSession().getCollectItemDao();
        assertEquals(1, local.count());
        // Leaves the tab and opens it again, so it is rebuilt with the collected recipe in its
        // grid.
        click(main.findViewById(R.id.homepage_layout));
        click(main.findViewById(R.id.shop_layout));
        RecyclerView grid = main.findViewById(R.id.data_recycler_view);
        click(main.findViewById(R.id.guanli));
        item(grid, 1, R.id.select_box).performClick();
        main.findViewById(R.id.remove).performClick();
        waitFor(() -> !serverListsCollected("1001"));
        assertEquals(0, local.count());
        // With nothing left, the grid is hidden again.
        waitFor(() -> grid.getVisibility() != View.VISIBLE);
    }
}
