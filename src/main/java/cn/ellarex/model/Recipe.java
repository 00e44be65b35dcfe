/*
 * Holds one recipe's fields, all as strings, including the collect and like counts, which are kept
 * as text rather than numbers. It can be built empty and filled through setters, or created with
 * just a name, id and image id, which leaves every other field null.
 */
package cn.ellarex.model;

public class Recipe {
    private String id;
    private String collectCount;
    private String likeCount;
    private String description;
    private String name;
    private String authorname;
    private String type;
    private String imageid;

    public Recipe() {
        super();
    }

    /**
     * The argument order is name, id, image id, which differs from the field order, so callers
     * must pass the id second.
     */
    public Recipe(String name, String id, String imageid) {
        this.name = name;
        this.imageid = imageid;
        this.id = id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAuthorname(String authorname) {
        this.authorname = authorname;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setImageid(String imageid) {
        this.imageid = imageid;
    }

    public String getId() {
        return id;
    }

    public String getCollectCount() {
        return collectCount;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getAuthorname() {
        return authorname;
    }

    public String getType() {
        return type;
    }

    public String getImageid() {
        return imageid;
    }



    /**
     * Only name and image id appear in the text: name Soup and imageid 42 give
     * {name=Soup,imageid=42}, and all other fields are left out.
     */
    @Override
    public String toString() {
        return "{" +
                "name=" + name + "," +
                "imageid=" + imageid +
                "}";
    }




}
