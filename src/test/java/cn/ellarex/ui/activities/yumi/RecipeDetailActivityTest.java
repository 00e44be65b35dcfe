package cn.ellarex.ui.activities.yumi;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.ellarex.AppTest;
import cn.ellarex.R;
import cn.ellarex.bean.UserHistory;
import cn.ellarex.data.DbOpenHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RecipeDetailActivityTest extends AppTest {

    /** Opens the recipe from the given screen and returns the detail's first page once it shows the recipe. */
    public static View openRecipe(Activity from, String id) {
        RecipeDetailActivity.start(from, id, "home");
        RecipeDetailActivity detail = Robolectric.buildActivity(RecipeDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        ViewPager pager = detail.findViewById(R.id.slidablViewpager);
        View[] page = new View[1];
        waitFor(() -> pager.getAdapter() != null
                && (page[0] = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView()) != null
                && ((TextView) page[0].findViewById(R.id.tvTitle)).getText().length() > 0);
        return page[0];
    }

    @Test
    public void showsTheServersRecipeAndRecordsItInTheHistory() throws Exception {
        View page = openRecipe(launch(true), "1001");
        assertEquals("番茄炒蛋", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("小厨", ((TextView) page.findViewById(R.id.tvNickname)).getText().toString());
        assertEquals("酸甜开胃的国民家常菜，十分钟上桌。", ((TextView) page.findViewById(R.id.tvDesc)).getText().toString());
        List<UserHistory> history = DbOpenHelper.getsIntance(page.getContext()).getHistoryDao().queryForEq("ids", "1001");
        assertEquals(1, history.size());
        assertEquals("番茄炒蛋", history.get(0).getName());
    }
}
