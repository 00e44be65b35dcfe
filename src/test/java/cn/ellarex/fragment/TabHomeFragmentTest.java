/*
 * Checks the home feed against the server's collection-sort endpoint: the first page, then a
 * load-more page fetched with the last shown id as a cursor, then the end of the data, then a
 * refresh that drops back to the first page. The expected ids are fetched from the server directly
 * and compared with the album ids in the adapter.
 */
package cn.ellarex.fragment;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.ellarex.AppTest;
import cn.ellarex.R;
import cn.ellarex.adapter.TabHomeAdapter;
import cn.ellarex.bean.AdMultiItem;
import cn.ellarex.bean.RecipeAlbum;
import cn.ellarex.widget.MySmartRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class TabHomeFragmentTest extends AppTest {

    private static final String FEED = "/pub/hot/collection/sort?type=collectionsort";

    private static List<String> ids(JsonArray albums, List<String> into) {
        for (JsonElement album : albums) {
            into.add(album.getAsJsonObject().get("id").getAsString());
        }
        return into;
    }

    /**
     * Ad rows carry no album, so items whose item is null are skipped and only album ids are
     * compared.
     */
    private static List<String> shownIds(TabHomeAdapter adapter) {
        List<String> ids = new ArrayList<>();
        for (AdMultiItem<RecipeAlbum> item : adapter.getData()) {
            if (item.getItem() != null) {
                ids.add(item.getItem().getId());
            }
        }
        return ids;
    }

    @Test
    public void feedShowsTheFirstPageLoadMoreAppendsTheNextAndRefreshAtTheEndStartsOver() {
        View home = shown(launch(true), "HOME_FRG").requireView();
        TabHomeAdapter adapter = (TabHomeAdapter) ((RecyclerView) home.findViewById(R.id.recyclerView)).getAdapter();
        List<String> expected = ids(serverGet(FEED).getAsJsonArray("data"), new ArrayList<>());
        // The refresh layout starts loading at the end of its pull animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> !shownIds(adapter).isEmpty());
        assertEquals(expected, shownIds(adapter));

        int firstPage = expected.size();
        // The next page is requested with the id of the last album on the first page; for a first
        // page of 10 that is expected.get(9).
        ids(serverGet(FEED + "&id=" + expected.get(firstPage - 1)).getAsJsonArray("data"), expected);
        // Guards the test: if the second page were empty, the load-more check below would prove
        // nothing.
        assertFalse(expected.size() == firstPage);
        MySmartRefreshLayout refresh = home.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> shownIds(adapter).size() > firstPage);
        assertEquals(expected, shownIds(adapter));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        refresh.autoLoadMore();
        // Each poll advances the looper by 100 ms, so the load animation can finish and the layout
        // can flag that no data is left.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return refresh.noMoreData();
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> shownIds(adapter).size() == firstPage);
        // After the refresh only the first page's ids remain, so the pages loaded earlier are
        // dropped, not kept.
        assertEquals(expected.subList(0, firstPage), shownIds(adapter));
    }
}
