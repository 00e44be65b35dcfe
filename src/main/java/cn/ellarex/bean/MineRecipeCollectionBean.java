/*
 * Holds one page of recipes collected on the server: a state string and a list of entries. Each
 * entry has an id, a name, an image id and a nested author that carries only a nickname. Each of
 * these levels is null until filled, so a reader checks state, list and user in turn.
 */
package cn.ellarex.bean;

import java.util.List;

/**
 * A page of the recipes the user collected on the server.
 */
public class MineRecipeCollectionBean {

    private String state;
    private List<ListBean> list;

    public String getState() {
        return state;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private String name;
        private String imageid;
        private UserBean user;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImageid() {
            return imageid;
        }

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {

            private String nickname;

            public String getNickname() {
                return nickname;
            }
        }
    }
}
