package cn.ellarex.bean;

/**
 * Answer of the old .shtml calls that only report success: state "200".
 */
public class BaseResponse {

    private String state;

    public String getState() {
        return state;
    }
}
