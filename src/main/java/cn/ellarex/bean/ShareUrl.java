package cn.ellarex.bean;

/**
 * Share link templates with an {id} placeholder; while unset, ShareUtil uses its defaults.
 */
public class ShareUrl {

    private String recipe;
    private String collectionsort;

    public String getRecipe() {
        return recipe;
    }

    public String getCollectionsort() {
        return collectionsort;
    }
}
