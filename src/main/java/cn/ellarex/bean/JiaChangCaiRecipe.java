/*
 * Read-only bean of one recipe in a sub-album, with getters only. Its text fields are strings, and
 * its counts are ints.
 */
package cn.ellarex.bean;

/**
 * A recipe of a sub-album; cid is the recipe id.
 */
public class JiaChangCaiRecipe {

    private String cid;
    private String name;
    private String editname;
    private String imageid;
    /**
     * stepCount, likeCount and collectCount are primitives, so a missing value reads as 0, never
     * null.
     */
    private int stepCount;
    private int likeCount;
    private int collectCount;

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public String getEditname() {
        return editname;
    }

    public String getImageid() {
        return imageid;
    }

    public int getStepCount() {
        return stepCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getCollectCount() {
        return collectCount;
    }
}
