package cn.ellarex.provider;

import cn.ellarex.AppTest;
import cn.ellarex.MyApplication;
import cn.ellarex.bean.CollectItem;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CollectDelegateTest extends AppTest {

    @Test
    public void aCollectedRecipeIsStoredAndFoundAgainInTheLocalList() {
        assertTrue(new CollectDelegate(MyApplication.getInstance())
                .collectRecipeAtLocal("1016", "山药排骨汤", "小厨", "r1016"));

        CollectDelegate collects = new CollectDelegate(MyApplication.getInstance());
        assertTrue(collects.isRecipeCollectedAtLocal("1016"));
        List<CollectItem> found = new ArrayList<>();
        collects.getRecipeCollectionList(0, true, new CollectDelegate.OnDataGetCallback() {
            @Override
            public void onSuccess(List<CollectItem> data) {
                found.addAll(data);
            }

            @Override
            public void onFailed(String message) {
            }
        });
        assertEquals(1, found.size());
        assertEquals("山药排骨汤", found.get(0).getTitle());
        assertEquals(CollectDelegate.TYPE_COLLECT_RECIPE, found.get(0).getType());
    }
}
