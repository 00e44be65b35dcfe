/*
 * Read-only holder for one tip: without setters or a constructor, its four fields are filled only
 * by direct field access, such as reflection-based JSON parsing, and otherwise stay null or 0.
 */
package cn.ellarex.bean;

/**
 * One tip of a recipe.
 */
public class TipsPo {

    private String id;
    private String contentid;
    private String details;
    private int ordernum;

    public String getId() {
        return id;
    }

    public String getContentid() {
        return contentid;
    }

    public String getDetails() {
        return details;
    }

    public int getOrdernum() {
        return ordernum;
    }
}
