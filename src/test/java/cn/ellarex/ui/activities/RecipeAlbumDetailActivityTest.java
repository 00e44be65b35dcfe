/*
 * Opens album 502 for a logged-in user, marks it collected on its page and checks that its name
 * heads the collected-albums list on the collection tab. The activity is only created at first,
 * then the test sleeps and forces a collection before running the rest of the lifecycle, so the
 * collect state's reply is delivered under that condition.
 */
package cn.ellarex.ui.activities;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.ellarex.AppTest;
import cn.ellarex.R;
import cn.ellarex.fragment.NewCollectionFragmentV2;
import cn.ellarex.widget.ImageTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

public class RecipeAlbumDetailActivityTest extends AppTest {

    @Test
    public void anAlbumCollectedOnItsPageShowsAmongCollectedAlbums() throws InterruptedException {
        MainActivity main = launch(true);
        login("13800000061");
        Intent intent = new Intent(main, RecipeAlbumDetailActivity.class).putExtra(RecipeAlbumDetailActivity.EXTRA_ID, "502");
        ActivityController<RecipeAlbumDetailActivity> page = Robolectric.buildActivity(RecipeAlbumDetailActivity.class, intent).create();
        // The collect state's answer waits on the main looper while memory is collected; it must still arrive.
        Thread.sleep(1000);
        System.gc();
        // The remaining lifecycle steps run only after the pause and the forced collection.
        RecipeAlbumDetailActivity album = page.start().postCreate(null).resume().visible().get();
        TextView name = album.findViewById(R.id.tvAlbumName);
        waitFor(() -> name.length() > 0);
        ImageTextView collect = album.findViewById(R.id.itvCollection);
        // The tap is repeated on each poll until the control reads checked, so a tap that lands
        // before the page is ready is tried again.
        waitFor(() -> {
            collect.performClick();
            return collect.isChecked();
        });

        click(main.findViewById(R.id.shop_layout));
        NewCollectionFragmentV2 tab = (NewCollectionFragmentV2) shown(main, "SHOP_FRG");
        ((ViewPager) tab.getView().findViewById(R.id.vp)).setCurrentItem(1);
        // The album list lives in the child fragment at index 1, matching the pager page selected
        // above.
        RecyclerView albums = tab.getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.data_recycler_view);
        waitFor(() -> albums.getVisibility() == View.VISIBLE && albums.getChildCount() > 0);
        // The most recently collected album must be the first row, and its title must match the
        // name shown on the album page.
        assertEquals(name.getText(), ((TextView) albums.getChildAt(0).findViewById(R.id.title)).getText());
    }
}
