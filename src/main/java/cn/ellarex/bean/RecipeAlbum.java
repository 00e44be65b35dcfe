package cn.ellarex.bean;

/**
 * A recipe album of the home feed; id is also the paging cursor.
 */
public class RecipeAlbum {

    private String id;
    private String name;
    private String imageid;
    private int recipeCount;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageid() {
        return imageid;
    }

    public int getRecipeCount() {
        return recipeCount;
    }
}
