package cn.ellarex.fragment.yumi;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.ellarex.AppTest;
import cn.ellarex.R;
import cn.ellarex.bean.CollectItemDao;
import cn.ellarex.ui.activities.MainActivity;
import cn.ellarex.util.DataCacheManager;
import cn.ellarex.util.UserManager;

import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NewCollectionRecipeFragmentTest extends AppTest {

    /** The user's collected recipes as the server lists them. */
    static String serverList() {
        String url = System.getProperty("ellarex.server") + "/public/getCollectionRecipeListByUserid.shtml?page=0&userid="
                + UserManager.getInstance().getUserInfo().getId();
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View item(RecyclerView list, int position, int id) {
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
        waitFor(() -> serverList().contains("\"id\":\"1001\""));

        CollectItemDao local = DataCacheManager.getInstance().getDaoSession().getCollectItemDao();
        assertEquals(1, local.count());
        click(main.findViewById(R.id.homepage_layout));
        click(main.findViewById(R.id.shop_layout));
        RecyclerView grid = main.findViewById(R.id.data_recycler_view);
        click(main.findViewById(R.id.guanli));
        item(grid, 1, R.id.select_box).performClick();
        main.findViewById(R.id.remove).performClick();
        waitFor(() -> !serverList().contains("\"id\":\"1001\""));
        assertEquals(0, local.count());
        waitFor(() -> grid.getVisibility() != View.VISIBLE);
    }
}
