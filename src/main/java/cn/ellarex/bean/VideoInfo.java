/*
 * Write-only holder: every field has a setter and none has a getter here, so the object is filled
 * field by field. status is the only int; the rest are strings.
 */
package cn.ellarex.bean;

/**
 * Video info read by JsonToObject.jsonToVideoInfo.
 */
public class VideoInfo {

    private String id;
    private String name;
    private String project;
    private String type;
    private String urlprefix;
    private int status;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrlprefix(String urlprefix) {
        this.urlprefix = urlprefix;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
