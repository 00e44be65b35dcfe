package cn.ellarex.ui.activities.yumi.model;

import java.util.List;

/**
 * Related recipes, shown as further pages of the recipe detail.
 */
public class SlidableBean {

    private List<DataBean> list;

    public List<DataBean> getList() {
        return list;
    }

    public static class DataBean {

        private String id;

        public String getId() {
            return id;
        }
    }
}
