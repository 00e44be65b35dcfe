/*
 * Wraps the collected albums answer in three levels: state and message at the top, then a
 * DataBean, then its collectedList of entries. Reaching the entries means calling
 * getData().getCollectedList(), and either step may return null.
 */
package cn.ellarex.bean;

import java.util.List;

/**
 * The recipe albums the user collected on the server.
 */
public class NewRecipeAlbum {

    private String state;
    private String message;
    private DataBean data;

    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<CollectedListBean> collectedList;

        public List<CollectedListBean> getCollectedList() {
            return collectedList;
        }

        public static class CollectedListBean {

            private String id;
            private String name;
            /**
             * A plain string here, unlike the nested UserBean used by CollectionsortBeanNew.
             */
            private String author;
            private String imageid;
            /**
             * An int, so a missing count reads as 0.
             */
            private int recipeCount;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAuthor() {
                return author;
            }

            public String getImageid() {
                return imageid;
            }

            public int getRecipeCount() {
                return recipeCount;
            }
        }
    }
}
