package cn.ellarex.bean;

/**
 * Answer of the Api (HttpURLConnection) calls: state 1 is success, message is shown.
 */
public class Result {

    private int state;
    private String message;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }
}
