package cn.ellarex.model;

import java.util.List;

/**
 * A page of recipes (class lists, hot/newest lists, recommendations).
 */
public class CollectionRecipeBean {

    private String state;
    private List<SpecialRecipePo> list;

    public String getState() {
        return state;
    }

    public List<SpecialRecipePo> getList() {
        return list;
    }
}
