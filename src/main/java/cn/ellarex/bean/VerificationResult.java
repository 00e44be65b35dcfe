package cn.ellarex.bean;

/**
 * Answer of the login code request: code 0 is success, msg is shown otherwise.
 */
public class VerificationResult {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
