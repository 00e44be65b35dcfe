package cn.ellarex.data;

import cn.ellarex.AppTest;
import cn.ellarex.MyApplication;
import cn.ellarex.model.Material;
import cn.ellarex.model.Recipe;
import cn.ellarex.util.SharedPreferencesUtil;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MaterialDbAdapterTest extends AppTest {

    @Test
    public void basketStoresMaterialsOfARecipeAndListsThemBack() {
        UserDbAdapter users = new UserDbAdapter(MyApplication.getContext()).open();
        users.insertContent("13800000000", "", "cook");
        users.closeclose();
        new SharedPreferencesUtil().saveUserid(MyApplication.getContext(), "7");

        MaterialDbAdapter basket = new MaterialDbAdapter(MyApplication.getContext()).open();
        basket.insertData("egg", "1", "2", "101", "omelette", "img101", 1L, 0);
        basket.insertData("salt", "2", "1g", "101", "omelette", "img101", 1L, 0);

        assertTrue(basket.isInBasket("101"));
        Map<Recipe, List<Material>> map = basket.getRecipeBasketMap();
        assertEquals(1, map.size());
        Recipe recipe = map.keySet().iterator().next();
        assertEquals("omelette", recipe.getName());
        assertEquals(2, map.get(recipe).size());

        basket.deleteData("101");
        assertFalse(basket.isInBasket("101"));
        basket.close();
    }
}
