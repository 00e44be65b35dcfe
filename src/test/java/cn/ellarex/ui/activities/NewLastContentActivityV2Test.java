/*
 * Recreates the latest-content screen and counts NewLastRecipeFragmentV2 instances in its fragment
 * manager. Exactly one must remain, so a list restored by recreation must not be joined by a
 * second one added again.
 */
package cn.ellarex.ui.activities;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.ellarex.AppTest;
import cn.ellarex.MyApplication;
import cn.ellarex.fragment.NewLastRecipeFragmentV2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

public class NewLastContentActivityV2Test extends AppTest {

    @Test
    public void aRecreatedScreenKeepsOneRecipeList() {
        Intent intent = new Intent(MyApplication.getInstance(), NewLastContentActivityV2.class)
                .putExtra("type", "latest").putExtra("types", 14);
        ActivityController<NewLastContentActivityV2> screen = Robolectric.buildActivity(NewLastContentActivityV2.class, intent).setup();
        // Recreation restores the fragments that were present before, which is where a second copy
        // could appear.
        screen.recreate();
        int lists = 0;
        for (Fragment fragment : screen.get().getSupportFragmentManager().getFragments()) {
            lists += fragment instanceof NewLastRecipeFragmentV2 ? 1 : 0;
        }
        assertEquals(1, lists);
    }
}
