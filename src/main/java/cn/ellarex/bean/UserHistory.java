/*
 * Each @DatabaseField field becomes a column named after the field. ORMLite creates instances
 * through the implicit no-argument constructor and sets the fields directly. id has a getter but
 * no setter because the database assigns it; the other fields have getter and setter pairs.
 */
package cn.ellarex.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One viewed recipe in the local history (ORMLite, recipe.db). ids is the recipe id, looked up
 * with queryForEq("ids", ...); id is the generated row key.
 */
@DatabaseTable
public class UserHistory {

    /**
     * With generatedId the database assigns id when the row is created, and ORMLite writes it back
     * into the object; before that, a new object's id is 0.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String ids;

    @DatabaseField
    private String name;

    @DatabaseField
    private String imageid;

    @DatabaseField
    private String authorName;

    /**
     * Stored as an integer column; the meaning of its values is not defined in this class.
     */
    @DatabaseField
    private int type;

    public int getId() {
        return id;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageid() {
        return imageid;
    }

    public void setImageid(String imageid) {
        this.imageid = imageid;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
