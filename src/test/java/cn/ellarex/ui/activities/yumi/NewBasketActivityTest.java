/*
 * Puts two ingredients of one recipe straight into the material database for a logged-in user,
 * then opens the basket from the mine tab. The basket must show one recipe row holding both
 * ingredients. Clearing it with the confirm dialog must empty the list, show the no-data layout
 * and leave no basket entries in the database.
 */
package cn.ellarex.ui.activities.yumi;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ellarex.AppTest;
import cn.ellarex.R;
import cn.ellarex.data.MaterialDbAdapter;
import cn.ellarex.ui.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewBasketActivityTest extends AppTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void basketListsWhatWasAddedAndClearEmptiesIt() {
        MainActivity main = launch(true);
        login("13800000039");
        MaterialDbAdapter db = new MaterialDbAdapter(main).open();
        // Both rows use recipe id 1003 and the same title, so they group under one recipe row.
        db.insertData("小米", "1", "100克", "1003", "小米粥", "1003", 1L, 0);
        db.insertData("清水", "2", "1200毫升", "1003", "小米粥", "1003", 2L, 0);

        click(main.findViewById(R.id.mine_layout));
        click(main.findViewById(R.id.frag_more_basket_rl));
        NewBasketActivity basket = Robolectric.buildActivity(NewBasketActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Idling lets the basket load from the database and lay out its rows.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = basket.findViewById(R.id.basket_recyclerview);
        assertEquals(1, list.getChildCount());
        View recipe = list.getChildAt(0);
        assertEquals("小米粥", text(recipe, R.id.title));
        RecyclerView materials = recipe.findViewById(R.id.recycler_view);
        assertEquals(2, materials.getChildCount());
        // Ingredient rows follow the insert order, so the first one added is at index 0.
        assertEquals("小米", text(materials.getChildAt(0), R.id.material_text));
        assertEquals("100克", text(materials.getChildAt(0), R.id.material_num));

        click(basket.findViewById(R.id.clear_all));
        // tv_confirm in the latest dialog confirms the clear.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, basket.findViewById(R.id.no_data_layout).getVisibility());
        // An empty map shows the clear reached the database as well as the list.
        assertTrue(db.getRecipeBasketMap().isEmpty());
    }
}
