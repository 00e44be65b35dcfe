/*
 * Drives cooking mode, opened from a recipe's step list: paging through steps, setting a timer by
 * dragging its minute wheel, and counting it down on the main looper's fake clock. The ring is
 * caught by registering media info for the default notification sound and capturing the shadow of
 * the media player that is created. When the count reaches zero, the test checks that the ring has
 * started and that the step popup shows the step for the page in view.
 */
package cn.ellarex.ui;

import android.app.Activity;
import android.media.RingtoneManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.ellarex.AppTest;
import cn.ellarex.R;
import cn.ellarex.widget.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CookingModeTest extends AppTest {

    /** Opens cooking mode from the second step of recipe 1001's detail page. */
    private static CookingMode openCookingMode() {
        View page = openRecipe(launch(true), "1001");
        RecyclerView steps = page.findViewById(R.id.recyclerView);
        // Position 1 is the second step. Its tap starts cooking mode, which is read from the
        // detail activity's next started intent.
        steps.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity detail = (Activity) page.getContext();
        CookingMode cooking = Robolectric.buildActivity(CookingMode.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // Running pending main-looper work lets cooking mode finish laying out before it is used.
        shadowOf(Looper.getMainLooper()).idle();
        return cooking;
    }

    /** Sets one minute on the timer's wheels as a user drags them and starts it. */
    private static void startOneMinuteTimer(CookingMode cooking) {
        cooking.findViewById(R.id.time_btn).performClick();
        WheelView minutes = cooking.timepopupWindow.getContentView().findViewById(R.id.mins);
        // Drags the minute wheel up by one item and holds still before lifting, so it settles on 1.
        float item = 40 * cooking.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        minutes.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
        minutes.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 300 - item, 0));
        // This second move repeats the same point 800 ms later, so the drag has no speed when it
        // is lifted and the wheel does not fling.
        minutes.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_MOVE, 50, 300 - item, 0));
        minutes.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 50, 300 - item, 0));
        cooking.timepopupWindow.getContentView().findViewById(R.id.start_timer).performClick();
    }

    @Test
    public void stepsPageOnAndTheTimerCountsDownToItsRing() {
        CookingMode cooking = openCookingMode();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        ViewPager pager = cooking.findViewById(R.id.vPager);
        assertEquals(0, pager.getCurrentItem());
        cooking.findViewById(R.id.next_btn).performClick();
        assertEquals(1, pager.getCurrentItem());

        ShadowMediaPlayer[] ring = new ShadowMediaPlayer[1];
        // A 10-second clip with no preparation delay is registered for the default notification
        // sound.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cooking,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)), new ShadowMediaPlayer.MediaInfo(10000, 0));
        // The listener keeps the shadow of the player that is created, so its state can be read
        // after the ring.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> ring[0] = shadow);
        startOneMinuteTimer(cooking);

        TextView clock = cooking.popupWindow.getContentView().findViewById(R.id.time_tv);
        looper.idleFor(Duration.ofSeconds(1));
        assertEquals("0:0:59", clock.getText().toString());
        // At 58 seconds, two are left, so the step popup must not show yet.
        looper.idleFor(Duration.ofSeconds(57));
        assertFalse(cooking.steppopupWindow.isShowing());
        // Robolectric's frames add a few milliseconds to each tick's second.
        looper.idleFor(Duration.ofSeconds(5));
        // At 63 seconds the count is surely past zero, even with the extra milliseconds.
        assertEquals("0:0:0", clock.getText().toString());
        assertEquals(ShadowMediaPlayer.State.STARTED, ring[0].getState());
        // The popup shows the second step, which has been the page in view since the next button
        // was pressed.
        assertTrue(cooking.steppopupWindow.isShowing());
        assertEquals("2.番茄切块，葱切葱花。",
                ((TextView) cooking.steppopupWindow.getContentView().findViewById(R.id.step)).getText().toString());
    }

    @Test
    public void pausingAndResumingWithinASecondKeepsOneTickASecond() {
        CookingMode cooking = openCookingMode();
        startOneMinuteTimer(cooking);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        TextView clock = cooking.popupWindow.getContentView().findViewById(R.id.time_tv);
        // 1.5 s gives one tick and ends halfway to the next.
        looper.idleFor(Duration.ofMillis(1500));
        assertEquals("0:0:59", clock.getText().toString());
        View pauseResume = cooking.popupWindow.getContentView().findViewById(R.id.time_continu);
        pauseResume.performClick();
        pauseResume.performClick();
        // The resumed clock ticks from half a second on: 2.5 s to 10.5 s is nine ticks.
        looper.idleFor(Duration.ofMillis(9700));
        // 9.7 s more ends at 11.2 s, before a tenth tick at 11.5 s, so the clock reads 59 minus 9.
        assertEquals("0:0:50", clock.getText().toString());
    }
}
