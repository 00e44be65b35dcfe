/*
 * Tests the collect delegate against the server and the local store. One test collects an album as
 * one user, then switches users to check that the server lists the album only under the session
 * that collected it. Two tests give an album and a recipe the same id and cancel one, checking
 * that the other stays collected locally. The helpers wrap the delegate's callbacks: they record
 * the result and throw on failure, and the two server helpers poll until their callback has run.
 */
package cn.ellarex.provider;

import cn.ellarex.AppTest;
import cn.ellarex.MyApplication;
import cn.ellarex.bean.CollectItem;
import cn.ellarex.util.LogoutDelegate;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The server keeps each user's collections apart, by the session the app sends. */
public class CollectDelegateTest extends AppTest {

    /**
     * One delegate, built on the application context, is shared by every helper.
     */
    private final CollectDelegate collect = new CollectDelegate(MyApplication.getInstance());

    private List<String> albumsOnTheServer() {
        List<String> ids = new ArrayList<>();
        // A one-element array, so the anonymous callback can set the flag that the poll reads.
        boolean[] done = {false};
        collect.getCollectAlbumFromNet(new CollectDelegate.OnDataGetCallback() {
            @Override
            public void onSuccess(List<CollectItem> data) {
                for (CollectItem item : data) {
                    ids.add(item.getCollectItemId());
                }
                done[0] = true;
            }

            @Override
            public void onFailed(String message) {
                // Throwing here turns a failed request into a test failure.
                throw new AssertionError(message);
            }
        });
        waitFor(() -> done[0]);
        return ids;
    }

    /**
     * The argument is the current state: false collects album 502 and true cancels it, as the
     * first test shows.
     */
    private void toggle(boolean collected) {
        CollectItem album = new CollectItem();
        album.setCollectItemId("502");
        album.setType(CollectDelegate.TYPE_COLLECT_RECIPE_ALBUM);
        List<Boolean> state = new ArrayList<>();
        collect.clickOrCancelAlbumCollect(collected, album, new CollectDelegate.OnHttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                state.add(data);
            }

            @Override
            public void onFailed(String message) {
                throw new AssertionError(message);
            }
        });
        waitFor(() -> !state.isEmpty());
    }

    private static void switchUser(String phone) {
        new LogoutDelegate(MyApplication.getInstance()).logout();
        login(phone);
    }

    @Test
    public void anAlbumCollectedByOneUserIsListedAndRemovedForThatUserOnly() {
        login("13800000061");
        toggle(false);
        assertEquals(Collections.singletonList("502"), albumsOnTheServer());
        switchUser("13800000062");
        assertEquals(Collections.emptyList(), albumsOnTheServer());
        switchUser("13800000061");
        assertEquals(Collections.singletonList("502"), albumsOnTheServer());
        toggle(true);
        assertEquals(Collections.emptyList(), albumsOnTheServer());
    }

    private void collectAlbumAtLocal(String id) {
        CollectItem album = new CollectItem();
        album.setCollectItemId(id);
        album.setType(CollectDelegate.TYPE_COLLECT_RECIPE_ALBUM);
        // No callback is passed, so nothing here waits for the result.
        collect.addRecipeAlbumCollectB(album, null);
    }

    private boolean albumCollectedAtLocal(String id) {
        boolean[] state = new boolean[1];
        collect.getAlbumCollectedState(id, new CollectDelegate.OnHttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                state[0] = data;
            }

            @Override
            public void onFailed(String message) {
                throw new AssertionError(message);
            }
        });
        // The value is read right after the call with no wait, so this relies on the callback
        // having run before the call returns.
        return state[0];
    }

    @Test
    public void cancellingAnAlbumKeepsTheRecipeCollectedLastWithTheSameId() {
        collectAlbumAtLocal("601");
        collect.collectRecipeAtLocal("601", "红烧肉", "小厨", "i601");
        collect.cancelRecipeAlbumCollect("601", null);
        // Album 601 and recipe 601 share an id. Cancelling the album must not remove the recipe
        // collected after it.
        assertTrue(collect.isRecipeCollectedAtLocal("601"));
        assertFalse(albumCollectedAtLocal("601"));
    }

    @Test
    public void cancellingARecipeKeepsTheAlbumCollectedLastWithTheSameId() {
        collect.collectRecipeAtLocal("602", "红烧肉", "小厨", "i602");
        collectAlbumAtLocal("602");
        collect.cancelRecipeCollect("602", null);
        // The reverse case: recipe 602 is cancelled, and the album collected after it stays.
        assertTrue(albumCollectedAtLocal("602"));
    }
}
