/*
 * Checks that the latest-recipes list screen fills its list again after its fragment's view is
 * torn down and rebuilt by a detach and an attach.
 */
package cn.ellarex.fragment;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ellarex.AppTest;
import cn.ellarex.R;
import cn.ellarex.ui.activities.MainActivity;
import cn.ellarex.ui.activities.NewLastContentActivityV2;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

public class NewLastRecipeFragmentV2Test extends AppTest {

    /**
     * Advances the main looper before counting, so each poll from waitFor also lets the refresh
     * animation run. It counts adapter items, not laid-out rows.
     */
    private static int rows(Activity screen) {
        // The refresh layout starts loading at the end of its pull animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((RecyclerView) screen.findViewById(R.id.my_recycler_view)).getAdapter().getItemCount();
    }

    @Test
    public void aRebuiltViewLoadsTheListAgain() {
        MainActivity main = launch(true);
        NewLastContentActivityV2.start(main, "latest", 14);
        NewLastContentActivityV2 screen = Robolectric.buildActivity(NewLastContentActivityV2.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> rows(screen) > 0);

        FragmentManager manager = screen.getSupportFragmentManager();
        Fragment list = manager.findFragmentById(R.id.content);
        // The detach destroys the fragment's view and the attach builds a new one whose list
        // starts empty, so the second wait passes only if the new view loads.
        manager.beginTransaction().detach(list).commitNow();
        manager.beginTransaction().attach(list).commitNow();
        waitFor(() -> rows(screen) > 0);
    }
}
