package cn.ellarex.bean;

import java.util.List;

/**
 * One page of an album type: its sub-albums and its likes.
 */
public class JiaChangCaiData {

    private List<AlbumBos> albumBos;
    private boolean isLike;
    private int likeTotal;

    public List<AlbumBos> getAlbumBos() {
        return albumBos;
    }

    public boolean getIsLike() {
        return isLike;
    }

    public int getLikeTotal() {
        return likeTotal;
    }

    /**
     * A sub-album; imageId holds the image ids of some of its recipes.
     */
    public static class AlbumBos {

        private int id;
        private String title;
        private int count;
        private List<String> imageId;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getCount() {
            return count;
        }

        public List<String> getImageId() {
            return imageId;
        }
    }
}
