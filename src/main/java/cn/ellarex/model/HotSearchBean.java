package cn.ellarex.model;

import java.util.List;

/**
 * Hot search keywords, state "200" on success.
 */
public class HotSearchBean {

    private String state;
    private List<String> list;

    public String getState() {
        return state;
    }

    public List<String> getList() {
        return list;
    }
}
