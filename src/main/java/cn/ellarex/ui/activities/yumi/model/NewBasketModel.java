/*
 * Pairs a basket recipe with its materials so one group can be shown or saved together; both
 * values are fixed at construction.
 */
package cn.ellarex.ui.activities.yumi.model;

import cn.ellarex.model.Material;
import cn.ellarex.model.Recipe;
import java.util.List;

/**
 * A recipe of the basket with its materials.
 */
public class NewBasketModel {

    private Recipe recipe;
    private List<Material> materialList;

    /**
     * The list is stored by reference, so later changes made by the caller show through
     * getMaterialList.
     */
    public NewBasketModel(Recipe recipe, List<Material> materialList) {
        this.recipe = recipe;
        this.materialList = materialList;
    }

    public Recipe getRecipe() {
        return recipe;
    }

    public List<Material> getMaterialList() {
        return materialList;
    }
}
