/*
 * Mutable holder for one user's id, login name, password, session and profile fields. Most fields
 * have a getter and setter pair. hasMobile, type, medal and authority have setters only, so they
 * can be stored but not read back through this class. Every setter stores its argument as given,
 * with no checks, so null and empty values pass through.
 */
package cn.ellarex.bean;

/**
 * The logged-in user: the local row (username, password), the saved session and id, and the
 * profile read by JsonToObject.jsonToUserPo or edited in Setting.
 */
public class UsersPo {

    private String id;
    private String username;
    private String password;
    /**
     * A session value kept beside the credentials; it is a plain string and its content is not
     * checked here.
     */
    private String session;
    private String title;
    private String pic;
    private String region;
    private String profile;
    /**
     * An int code starting at 0 like any int field; its values are not defined in this class.
     */
    private int sex;
    /**
     * Held as a String, not a boolean, and has no getter.
     */
    private String hasMobile;
    private String type;
    private String medal;
    private String authority;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setHasMobile(String hasMobile) {
        this.hasMobile = hasMobile;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMedal(String medal) {
        this.medal = medal;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }
}
