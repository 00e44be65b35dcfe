/*
 * Plain holder filled one field at a time through setters. Only title and url can be read back
 * through getters.
 */
package cn.ellarex.bean;

/**
 * A related item opened by WebViewDetail, read by JsonToObject.jsonToRelatedBasePo.
 */
public class RelatedBasePo {

    /**
     * id, connectionid, connectiontype, subheading and type have setters only, so values stored in
     * them are not read through this class.
     */
    private String id;
    private String connectionid;
    private String connectiontype;
    private String subheading;
    private String title;
    private String type;
    private String url;

    public void setId(String id) {
        this.id = id;
    }

    public void setConnectionid(String connectionid) {
        this.connectionid = connectionid;
    }

    public void setConnectiontype(String connectiontype) {
        this.connectiontype = connectiontype;
    }

    public void setSubheading(String subheading) {
        this.subheading = subheading;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
