/*
 * Holds one basket material, the optional recipe it belongs to and its dosage, behind read-only
 * getters; nothing can change a value after construction.
 */
package cn.ellarex.model;

/**
 * A material in the basket; isBuy is 1 once bought.
 */
public class Material {

    private String name;
    private int isBuy;
    private String recipeName;
    private String dosage;

    /**
     * This short form leaves recipeName and dosage null, so callers must allow for null from their
     * getters.
     */
    public Material(String name, int isBuy) {
        this.name = name;
        this.isBuy = isBuy;
    }

    public Material(String name, int isBuy, String recipeName, String dosage) {
        this.name = name;
        this.isBuy = isBuy;
        this.recipeName = recipeName;
        this.dosage = dosage;
    }

    public String getName() {
        return name;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public String getRecipeName() {
        return recipeName;
    }

    public String getDosage() {
        return dosage;
    }
}
