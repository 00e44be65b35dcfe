package cn.ellarex.bean;

/**
 * Answer of the phone login.
 */
public class NewUserResult {

    private String msg;
    private NewUserPo data;

    public String getMsg() {
        return msg;
    }

    public NewUserPo getData() {
        return data;
    }
}
