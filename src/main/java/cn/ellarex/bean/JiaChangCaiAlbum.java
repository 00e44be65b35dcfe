package cn.ellarex.bean;

/**
 * An album type; cover is a full image URL.
 */
public class JiaChangCaiAlbum {

    private int id;
    private String cover;
    private String description;

    public int getId() {
        return id;
    }

    public String getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }
}
