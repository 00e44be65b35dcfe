package cn.ellarex.bean;

/**
 * Counters of a recipe.
 */
public class RecipeInfoPo {

    private int collectionCount;

    public int getCollectionCount() {
        return collectionCount;
    }
}
