/*
 * Holds the Mine tab header answer: a state string and a nested MinePagePro with a title and an
 * image id. Check state and a non-null data before reading either.
 */
package cn.ellarex.bean;

/**
 * Header data of the Mine tab.
 */
public class MinePageBean {

    private String state;
    private MinePagePro data;

    public String getState() {
        return state;
    }

    public MinePagePro getData() {
        return data;
    }

    public static class MinePagePro {

        private String title;
        private String imageid;

        public String getTitle() {
            return title;
        }

        public String getImageid() {
            return imageid;
        }
    }
}
