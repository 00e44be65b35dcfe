/*
 * Bean of the logged-in user, with id, title, picture, session and source strings. Only enabled
 * has a setter, and enabled reads 0 when it was never set, which is not a successful login.
 */
package cn.ellarex.bean;

/**
 * The user returned by the phone login; enabled 1 is a successful login.
 */
public class NewUserPo {

    private String id;
    private String title;
    private String pic;
    private String session;
    private String fromwhere;
    private int enabled;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getSession() {
        return session;
    }

    public String getFromwhere() {
        return fromwhere;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }
}
