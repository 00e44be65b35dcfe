/*
 * Contract for search keyword history: save one keyword, read back the recent ones, or wipe them
 * all.
 */
package cn.ellarex.model;

import cn.ellarex.bean.HistorySearchBean;

import java.util.List;

public interface IHistorySearchDao {

    /**
     * 保存搜索的关键字记录
     */
    void saveKeyword(String content);

    /**
     * 查询最近的 10 个搜索的关键字历史记录
     */
    List<HistorySearchBean> querySearchHistoryKeyword();

    /**
     * 清除所有的搜索历史的记录
     */
    void clearAllSearchHistory();
}
