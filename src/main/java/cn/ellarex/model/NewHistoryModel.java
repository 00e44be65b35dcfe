/*
 * Wraps one UserHistory record with two mutable boolean flags, both false at construction, so a
 * list row can carry its own state.
 */
package cn.ellarex.model;

import cn.ellarex.bean.UserHistory;

public class NewHistoryModel {

    /**
     * 当前item是否选中
     */
    private boolean isSelector = false;
    /**
     * A second flag with no meaning given in this class; it is only read and written through
     * isFlag and setFlag.
     */
    private boolean isFlag = false;
    private UserHistory userHistory;

    public NewHistoryModel(UserHistory userHistory) {
        this.userHistory = userHistory;
    }

    public boolean isSelector() {
        return isSelector;
    }

    public void setSelector(boolean selector) {
        isSelector = selector;
    }

    public UserHistory getUserHistory() {
        return userHistory;
    }

    public void setUserHistory(UserHistory userHistory) {
        this.userHistory = userHistory;
    }

    public boolean isFlag() {
        return isFlag;
    }

    public void setFlag(boolean flag) {
        isFlag = flag;
    }
}
