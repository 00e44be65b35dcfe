/*
 * Mutable bean for one material line of a recipe, with a getter and setter for each field.
 * NewRecipeDetailPo holds a list of these as materialList.
 */
package cn.ellarex.bean;

/**
 * One material of a recipe.
 */
public class MaterialPo {

    private String id;
    private String contentid;
    private String name;
    /**
     * A string, so a dosage can include its unit. Nothing here parses it into a number.
     */
    private String dosage;
    /**
     * An int that reads 0 until setOrdernum is called.
     */
    private int ordernum;
    /**
     * Kept as a string id. It has its own getter and setter like the other fields.
     */
    private String mwikipediaid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContentid() {
        return contentid;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDosage() {
        return dosage;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public int getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(int ordernum) {
        this.ordernum = ordernum;
    }

    public String getMwikipediaid() {
        return mwikipediaid;
    }

    public void setMwikipediaid(String mwikipediaid) {
        this.mwikipediaid = mwikipediaid;
    }
}
