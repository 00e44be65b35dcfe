/*
 * Holder for one recipe step. id, contentid, details, time and imageid have getter and setter
 * pairs. ordernum and image have getters only, so they are filled by direct field access, such as
 * a reflection-based JSON reader, and otherwise stay 0 and false.
 */
package cn.ellarex.bean;

/**
 * One step of a recipe; imageid may be an image id or a full URL.
 */
public class StepPo {

    private String id;
    private String contentid;
    private String details;
    private int ordernum;
    private int time;
    private String imageid;
    /**
     * A separate flag from imageid, read through isImage; setting imageid does not change it.
     */
    private boolean image;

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

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public int getOrdernum() {
        return ordernum;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getImageid() {
        return imageid;
    }

    public void setImageid(String imageid) {
        this.imageid = imageid;
    }

    public boolean isImage() {
        return image;
    }
}
