package cn.ellarex.bean;

/**
 * Answer of the /usr/collect calls: code 0 is success.
 */
public class CollectionResponse {

    private int code;

    public int getCode() {
        return code;
    }
}
