/*
 * Wraps one page of recommended albums together with the server's state and message strings.
 * listCollectionsort is null until set, so a reader must handle a missing list.
 */
package cn.ellarex.bean;

import java.util.List;

/**
 * A page of recommended recipe albums; the JSON key of listCollectionsort is "list".
 */
public class CollectionsortJsonBean {

    /**
     * A string, so compare it as text, not as a number.
     */
    private String state;
    private String message;
    private List<CollectionsortBeanNew> listCollectionsort;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<CollectionsortBeanNew> getListCollectionsort() {
        return listCollectionsort;
    }

    public void setListCollectionsort(List<CollectionsortBeanNew> listCollectionsort) {
        this.listCollectionsort = listCollectionsort;
    }
}
