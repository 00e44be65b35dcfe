/*
 * Stores and reads search keywords through a greenDAO DAO taken from the shared DataCacheManager
 * session when the model is built. Saving stamps each keyword with the current time, and reads
 * sort newest first on that timestamp.
 */
package cn.ellarex.model;

import cn.ellarex.bean.HistorySearchBean;
import cn.ellarex.bean.HistorySearchBeanDao;
import cn.ellarex.util.DataCacheManager;

import java.util.List;

public class HistorySearchModel implements IHistorySearchDao {

    private HistorySearchBeanDao mDao;

    public HistorySearchModel() {
        DataCacheManager manager = DataCacheManager.getInstance();
        mDao = manager.getDaoSession().getHistorySearchBeanDao();
    }

    /**
     * 保存搜索的关键字记录
     */
    @Override
    public void saveKeyword(String content) {
        HistorySearchBean bean = new HistorySearchBean();
        bean.setName(content);
        // The millisecond update time is the key querySearchHistoryKeyword sorts on, so a keyword
        // saved later comes back earlier.
        bean.setUpdateTime(System.currentTimeMillis());
        mDao.insertOrReplace(bean);
    }

    /**
     * 查询最近的 10 个搜索的关键字历史记录
     */
    @Override
    public List<HistorySearchBean> querySearchHistoryKeyword() {
        List<HistorySearchBean> list = mDao.queryBuilder()
                .orderDesc(HistorySearchBeanDao.Properties.UpdateTime)
                .limit(10).list();
        return list;
    }

    /**
     * 清除所有的搜索历史的记录
     */
    @Override
    public void clearAllSearchHistory() {
        mDao.deleteAll();
    }
}
