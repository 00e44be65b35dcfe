package cn.ellarex.bean;

/**
 * One sub-class: its id opens the class recipe list.
 */
public class SecondClassPo {

    private String id;
    private String name;
    private String imageid;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageid() {
        return imageid;
    }
}
