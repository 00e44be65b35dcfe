/*
 * Holds a user code and a password set through setters; no getters are defined here.
 */
package cn.ellarex.bean;

/**
 * Login credentials of the last login.
 */
public class SaveLoginPo {

    private String userCode;
    private String password;

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
