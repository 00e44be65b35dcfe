/*
 * Holds the column values of one collected item, with a no-argument constructor and one taking
 * every column, plus a getter and setter for each field.
 */
package cn.ellarex.bean;

/**
 * One collected recipe or recipe album, kept in table COLLECT_ITEM by CollectItemDao. type tells
 * the two apart (CollectDelegate.TYPE_COLLECT_RECIPE, TYPE_COLLECT_RECIPE_ALBUM).
 */
public class CollectItem {

    /**
     * Boxed Long, so a new item can carry no row key yet.
     */
    private Long id;
    /**
     * Id of the collected recipe or album itself. id is only the local row key.
     */
    private String collectItemId;
    /**
     * Compared with the CollectDelegate type constants. It reads 0 when the no-argument
     * constructor is used and setType is never called.
     */
    private int type;
    private String title;
    private String description;
    private String author;
    private String imageId;

    public CollectItem() {
    }

    /**
     * Arguments follow the column order of CollectItemDao.
     */
    public CollectItem(Long id, String collectItemId, int type, String title, String description,
                       String author, String imageId) {
        this.id = id;
        this.collectItemId = collectItemId;
        this.type = type;
        this.title = title;
        this.description = description;
        this.author = author;
        this.imageId = imageId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCollectItemId() {
        return collectItemId;
    }

    public void setCollectItemId(String collectItemId) {
        this.collectItemId = collectItemId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }
}
