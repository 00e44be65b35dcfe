package cn.ellarex.model;

/**
 * A row of the basket by recipe: a recipe head or one of its materials.
 */
public class BasketRecipe {

    private int type;
    private Recipe recipe;
    private Material material;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Recipe getRecipe() {
        return recipe;
    }

    public void setRecipe(Recipe recipe) {
        this.recipe = recipe;
    }

    public Material getMaterial() {
        return material;
    }

    public void setMaterial(Material material) {
        this.material = material;
    }
}
