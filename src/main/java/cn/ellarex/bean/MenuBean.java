package cn.ellarex.bean;

import java.util.List;

/**
 * Classify tab data: groups of sub-classes, state "200" on success.
 */
public class MenuBean {

    private String state;
    private List<MenuSecondClass> list;

    public String getState() {
        return state;
    }

    public List<MenuSecondClass> getList() {
        return list;
    }
}
