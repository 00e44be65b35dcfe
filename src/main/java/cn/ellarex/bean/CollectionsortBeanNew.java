/*
 * Holds one recommended album, with its counts kept as strings and its author nested in UserBean.
 */
package cn.ellarex.bean;

/**
 * A recommended recipe album, read by JsonToObject.getListCollecitonsort.
 */
public class CollectionsortBeanNew {

    private String id;
    private String name;
    private String imageid;
    private String description;
    /**
     * recipeCount and likeCount are strings, so a reader must parse them before doing any
     * arithmetic.
     */
    private String recipeCount;
    private String likeCount;
    /**
     * Null until setUser is called, so check getUser before reading the nickname.
     */
    private UserBean user;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRecipeCount() {
        return recipeCount;
    }

    public void setRecipeCount(String recipeCount) {
        this.recipeCount = recipeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Author of the album, nested under it rather than flattened into the album's fields.
     */
    public static class UserBean {

        private String nickname;
        private String imageidX;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setImageidX(String imageidX) {
            this.imageidX = imageidX;
        }
    }
}
