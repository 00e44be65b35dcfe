/*
 * Opens recipe 1001 from the main screen, then checks the page's title, nickname and description
 * against fixed strings and checks that the visit was written to the history table under that id.
 */
package cn.ellarex.ui.activities.yumi;

import android.view.View;
import android.widget.TextView;

import cn.ellarex.AppTest;
import cn.ellarex.R;
import cn.ellarex.bean.UserHistory;
import cn.ellarex.data.DbOpenHelper;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class RecipeDetailActivityTest extends AppTest {

    @Test
    public void showsTheServersRecipeAndRecordsItInTheHistory() throws Exception {
        View page = openRecipe(launch(true), "1001");
        assertEquals("番茄炒蛋", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("小厨", ((TextView) page.findViewById(R.id.tvNickname)).getText().toString());
        assertEquals("酸甜开胃的国民家常菜，十分钟上桌。", ((TextView) page.findViewById(R.id.tvDesc)).getText().toString());
        // queryForEq returns every history row whose ids column equals 1001, so a size of 1 also
        // shows the visit was stored once and not twice.
        List<UserHistory> history = DbOpenHelper.getsIntance(page.getContext()).getHistoryDao().queryForEq("ids", "1001");
        assertEquals(1, history.size());
        assertEquals("番茄炒蛋", history.get(0).getName());
    }
}
