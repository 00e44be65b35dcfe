/*
 * Opens the album page of the collection tab and collects the last recommended album. It then
 * checks that the album leaves the recommendations and appears in the collected grid.
 */
package cn.ellarex.fragment.yumi;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.ellarex.AppTest;
import cn.ellarex.R;
import cn.ellarex.ui.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NewRecipeAlbumCollectionFragmentTest extends AppTest {

    @Test
    public void collectingTheLastRecommendedAlbumMovesItToTheCollectedGrid() {
        MainActivity main = launch(true);
        click(main.findViewById(R.id.shop_layout));
        ((ViewPager) main.findViewById(R.id.vp)).setCurrentItem(1);
        View page = null;
        // The album page is found by type among the tab's child fragments, since the pager holds
        // more than one page.
        for (Fragment fragment : shown(main, "SHOP_FRG").getChildFragmentManager().getFragments()) {
            if (fragment instanceof NewRecipeAlbumCollectionFragment) {
                page = fragment.requireView();
            }
        }
        int last = serverGet("/public/getCollectionSortListByType.shtml?type=excellent").getAsJsonArray("list").size();
        RecyclerView empty = page.findViewById(R.id.empty_data_recycler_view);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The list holds one item more than the server's list: with 5 albums there are 6
            // items, and position 5 is the last album.
            return empty.getAdapter().getItemCount() == last + 1;
        });
        RecyclerView collected = page.findViewById(R.id.templelate_recyclerview);
        empty.scrollToPosition(last);
        // A holder exists only once the scrolled row is laid out, so the test waits for it.
        waitFor(() -> empty.findViewHolderForAdapterPosition(last) != null);

        click(empty.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.collection));
        assertEquals("收藏成功，刷新后即可查看~", ShadowToast.getTextOfLatestToast());
        // The collected album leaves the recommendations at once, which drops the count back to
        // last.
        assertEquals(last, empty.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, collected.getVisibility());
        assertEquals(1, collected.getAdapter().getItemCount());
    }
}
