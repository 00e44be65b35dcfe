package cn.ellarex.model;

/**
 * Old recipe counters answer (JsonToObject.jsonToRecipeInfoBean).
 */
public class RecipeInfoBean {
}
