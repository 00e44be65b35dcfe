// Stand-in for the unserved recipe search SDK: one recipe of a search result, as the server's search endpoint sends it.
package com.ecook.recipesearch;

public class SearchRecipe {

    private String id;
    private String name;
    private String imageid;
    private String authorname;
    private int collectCount;
    private int likeCount;
    private boolean hasVideo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageid() {
        return imageid;
    }

    public String getAuthorname() {
        return authorname;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }
}
