package cn.ellarex.bean;

import java.util.List;

/**
 * One group of the classify tab with its sub-classes.
 */
public class MenuSecondClass {

    private String name;
    private List<SecondClassPo> list;

    public String getName() {
        return name;
    }

    public List<SecondClassPo> getList() {
        return list;
    }
}
