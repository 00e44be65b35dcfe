/*
 * Holds the hot category list, each entry an id, a name and an image id as strings. data is null
 * until filled, so a reader must check it before iterating.
 */
package cn.ellarex.bean;

import java.util.List;

/**
 * Hot categories of the search page.
 */
public class HotClassify {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String name;
        private String imageid;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImageid() {
            return imageid;
        }
    }
}
