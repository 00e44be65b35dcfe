/*
 * Contract for recipe browsing history: save an entry, read it one page at a time, count the
 * stored entries, and clear them all.
 */
package cn.ellarex.model;

import cn.ellarex.bean.RecipeBrowserHistoryBean;

import java.util.List;

public interface IRecipeBrowseHistoryDao {

    /**
     * 保存菜谱浏览记录
     */
    void saveRecipeBrowseHistory(RecipeBrowserHistoryBean bean);

    /**
     * 分页查询菜谱浏览记录
     */
    List<RecipeBrowserHistoryBean> queryRecipeBrowseHistoryLists(int page);

    /**
     * 统计菜谱浏览历史的条目数量
     */
    long getRecipeBrowserHistoryCount();

    /**
     * 清除所有的菜谱浏览历史记录
     */
    void clearRecipeBrowseHistory();
}
