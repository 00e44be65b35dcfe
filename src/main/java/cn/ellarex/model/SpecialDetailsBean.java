/*
 * Holds a recipe album's details and its list of recipe cards. With no setters or constructor, the
 * fields are filled from outside by reflection, such as a Gson parse.
 */
package cn.ellarex.model;

import java.util.List;

/**
 * Detail of a recipe album with its recipes.
 */
public class SpecialDetailsBean {

    private String id;
    private String name;
    private String imageid;
    private String description;
    private String usernickname;
    /**
     * Returned as stored: it is not worked out from recipeList, so the two can disagree.
     */
    private int recipeCount;
    private List<SpecialRecipePo> recipeList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageid() {
        return imageid;
    }

    public String getDescription() {
        return description;
    }

    public String getUsernickname() {
        return usernickname;
    }

    public int getRecipeCount() {
        return recipeCount;
    }

    public List<SpecialRecipePo> getRecipeList() {
        return recipeList;
    }
}
