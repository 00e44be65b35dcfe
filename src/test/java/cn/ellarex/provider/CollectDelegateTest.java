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

/** The server keeps each user's collections apart, by the session the app sends. */
public class CollectDelegateTest extends AppTest {

    private final CollectDelegate collect = new CollectDelegate(MyApplication.getInstance());

    private List<String> albumsOnTheServer() {
        List<String> ids = new ArrayList<>();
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
                throw new AssertionError(message);
            }
        });
        waitFor(() -> done[0]);
        return ids;
    }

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
}
