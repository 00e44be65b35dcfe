/*
 * Wraps the collected flag in DataBean. getData returns null when data was never filled, and
 * collected defaults to false.
 */
package cn.ellarex.bean;

/**
 * Whether the user collected a recipe album.
 */
public class RecipeAlbumAttachInfoBean {

    private String state;
    private DataBean data;

    public String getState() {
        return state;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean collected;

        public boolean isCollected() {
            return collected;
        }
    }
}
