/*
 * Starts the app through its launcher path and agrees to the consent dialog. It lets the main
 * screen settle, then reports what that screen shows: the activity class, the tags of the visible
 * fragments, and the visible texts. It also saves a picture of the screen to target/screen.png.
 */
package cn.ellarex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.ellarex.ui.activities.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The README's start: the launcher intent under Robolectric, through the consent dialog, then
 * prints where the app is and saves the screen to target/screen.png. Run by name only.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws IOException {
        MainActivity main = launch(true);
        // Lets the home feed's pull-to-refresh run on Robolectric's clock and its answer arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Waits two seconds of real time while waitFor keeps idling the main looper, so that
        // server answers arriving on other threads are posted and handled. The second idleFor then
        // runs whatever those answers scheduled.
        long until = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > until);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        System.out.println("Activity: " + main.getClass().getName());
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                System.out.println("Tab: " + fragment.getTag() + " (" + fragment.getClass().getSimpleName() + ")");
            }
        }
        View root = main.getWindow().getDecorView();
        // Keeps the first-seen order of the depth-first walk and drops repeated texts.
        Set<String> texts = new LinkedHashSet<>();
        collectTexts(root, texts);
        System.out.println("Texts: " + texts);
        // Lays out the decor view at a fixed 720 by 1280 pixels so the drawing matches the
        // bitmap's size, whatever display the test environment reports.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist,
        // or FileOutputStream throws FileNotFoundException.
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + file.getAbsolutePath());
    }

    private static void collectTexts(View view, Set<String> texts) {
        // A view that is not VISIBLE skips itself and its whole subtree, so a hidden tab's texts
        // are left out even when its children are marked visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // A view that is both a TextView and a ViewGroup adds its own text and then its children's
        // texts.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
