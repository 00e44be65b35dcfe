/*
 * Holds a category name and whether that category is selected; the one-argument constructor leaves
 * it unselected.
 */
package cn.ellarex.fragment.yumi.model;

public class ClassifyModel {
    private boolean isSelector = false;
    private String className;

    public ClassifyModel(String className) {
        this.className = className;
    }

    public ClassifyModel(String className, boolean isSelector) {
        this.isSelector = isSelector;
        this.className = className;
    }

    public boolean isSelector() {
        return isSelector;
    }

    /**
     * Plain setter; nothing here keeps only one ClassifyModel selected at a time.
     */
    public void setSelector(boolean selector) {
        isSelector = selector;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
