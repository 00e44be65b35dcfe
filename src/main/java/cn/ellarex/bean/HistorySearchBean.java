package cn.ellarex.bean;

/**
 * One searched keyword, kept in table HISTORY_SEARCH_BEAN by HistorySearchBeanDao. name is unique,
 * so saving a keyword again replaces its row with the new updateTime.
 */
public class HistorySearchBean {

    private Long id;
    private String name;
    private long updateTime;

    public HistorySearchBean() {
    }

    /**
     * Arguments follow the column order of HistorySearchBeanDao.
     */
    public HistorySearchBean(Long id, String name, long updateTime) {
        this.id = id;
        this.name = name;
        this.updateTime = updateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
