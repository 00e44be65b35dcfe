/*
 * Reads and writes recipe browsing history through a greenDAO DAO fetched from the shared
 * DataCacheManager session at construction. Reads are newest first by update time and are split
 * into pages of PAGE_SIZE entries.
 */
package cn.ellarex.model;

import cn.ellarex.bean.RecipeBrowserHistoryBean;
import cn.ellarex.bean.RecipeBrowserHistoryBeanDao;
import cn.ellarex.util.DataCacheManager;

import java.util.List;

public class RecipeBrowseHistoryModel implements IRecipeBrowseHistoryDao {

    private RecipeBrowserHistoryBeanDao mDao;
    public static final int PAGE_SIZE = 6;

    public RecipeBrowseHistoryModel() {
        DataCacheManager manager = DataCacheManager.getInstance();
        mDao = manager.getDaoSession().getRecipeBrowserHistoryBeanDao();
    }

    /**
     * 保存菜谱浏览记录
     */
    @Override
    public void saveRecipeBrowseHistory(RecipeBrowserHistoryBean bean) {
        mDao.insertOrReplace(bean);
    }

    /**
     * 分页查询菜谱浏览记录，第 4 页之后不再返回数据
     */
    @Override
    public List<RecipeBrowserHistoryBean> queryRecipeBrowseHistoryLists(int page) {
        // Pages count from zero: page 2 skips 12 entries and takes the next 6, while page 5 and
        // above ask SQLite for a limit of 0 and get no rows, so paging reaches at most 30 entries.
        List<RecipeBrowserHistoryBean> list = mDao.queryBuilder()
                .orderDesc(RecipeBrowserHistoryBeanDao.Properties.UpdateTime)
                .offset(page * PAGE_SIZE)
                .limit(page <= 4 ? PAGE_SIZE : 0)
                .list();
        return list;
    }

    /**
     * 统计菜谱浏览历史的条目数量
     */
    @Override
    public long getRecipeBrowserHistoryCount() {

        long count = mDao.queryBuilder().count();
        return count;
    }

    /**
     * 清除所有的菜谱浏览历史记录
     */
    @Override
    public void clearRecipeBrowseHistory() {
        mDao.deleteAll();
    }
}
