/*
 * Opens the album screen from the home page's easy-recipe "more" entry with a logged-in user. It
 * compares the rows that are laid out against the server's album list, then taps like twice. Each
 * tap must change the shown count and the server's likeTotal by one, and reopening the album must
 * show the matching heart icon. The server count is read before the screen opens, so both expected
 * totals come from that one baseline.
 */
package cn.ellarex.ui.activities;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ellarex.AppTest;
import cn.ellarex.R;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class JiaChangCaiActivityTest extends AppTest {

    private static int serverLikes() {
        // Page size 1 is enough because only the album's likeTotal is read.
        return serverGet("/pub/album/list?albumId=1&page=1&size=1").getAsJsonObject("data").get("likeTotal").getAsInt();
    }

    /** Opens the album as the server has it now and returns it once its like count shows. */
    private static JiaChangCaiActivity open(Intent intent) {
        JiaChangCaiActivity album = Robolectric.buildActivity(JiaChangCaiActivity.class, intent).setup().get();
        // A non-empty like count text marks the end of loading, so callers read a filled screen.
        waitFor(() -> ((TextView) album.findViewById(R.id.tvDesc)).getText().length() > 0);
        return album;
    }

    /** Each album row laid out in the list, top first, as its title and the number of images in its grid. */
    private static List<String> rows(JiaChangCaiActivity album) {
        RecyclerView list = album.findViewById(R.id.recyclerView);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tvTitle)).getText() + " "
                    + ((RecyclerView) row.findViewById(R.id.recyclerView)).getChildCount());
        }
        return rows;
    }

    private static void tapLike(JiaChangCaiActivity album, int expected) {
        TextView count = album.findViewById(R.id.tvDesc);
        album.findViewById(R.id.ivDianZan).performClick();
        String text = album.getString(R.string.dian_zan_count_format, expected);
        // Waits for the exact formatted text. For example, with a baseline of 7, the first tap
        // waits for the format filled with 8, and then the server must also report 8.
        waitFor(() -> text.contentEquals(count.getText()));
        assertEquals(expected, serverLikes());
    }

    private static int heart(JiaChangCaiActivity album) {
        // Reports which drawable resource the heart was built from, so the liked and unliked icons
        // can be told apart.
        return shadowOf(((ImageView) album.findViewById(R.id.ivDianZan)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void albumShowsItsRowsAndALoggedInLikeFlipsItsCountOnTheServerAndASecondTapTakesItBack() {
        MainActivity main = launch(true);
        login("13800000013");
        main.findViewById(R.id.itvEasyRecipeMore).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        int before = serverLikes();
        JiaChangCaiActivity album = open(intent);
        // The not-yet-liked icon shows before the first tap.
        assertEquals(R.mipmap.icon_jiachangcai_dianzan, heart(album));
        List<String> rows = new ArrayList<>();
        for (JsonElement row : serverGet("/pub/album/list?albumId=1&page=1&size=20")
                .getAsJsonObject("data").getAsJsonArray("albumBos")) {
            rows.add(row.getAsJsonObject().get("title").getAsString() + " "
                    + row.getAsJsonObject().getAsJsonArray("imageId").size());
        }
        // album is reassigned later, so the lambda needs this unchanged copy.
        JiaChangCaiActivity shown = album;
        waitFor(() -> !rows(shown).isEmpty());
        // Only rows laid out on screen are compared, so they must equal the first that many server
        // rows in the same order.
        assertEquals(rows.subList(0, rows(album).size()), rows(album));

        tapLike(album, before + 1);
        // Reopening reloads the state from the server instead of trusting the local toggle.
        album = open(intent);
        assertEquals(R.mipmap.icon_jiachangcai_yizan, heart(album));

        // A second tap takes the like back to the baseline on both screen and server.
        tapLike(album, before);
        assertEquals(R.mipmap.icon_jiachangcai_dianzan, heart(open(intent)));
    }
}
