/*
 * Ties one database to three greenDAO DAOs: collected items, search history and recipe browsing
 * history. The constructor clones each DAO's config from the shared map and sets the requested
 * identity scope on the clone. It then builds each DAO against this session and registers it under
 * its entity class. clear empties the three identity caches without touching the database.
 */
package cn.ellarex.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig collectItemDaoConfig;
    private final DaoConfig historySearchBeanDaoConfig;
    private final DaoConfig recipeBrowserHistoryBeanDaoConfig;

    private final CollectItemDao collectItemDao;
    private final HistorySearchBeanDao historySearchBeanDao;
    private final RecipeBrowserHistoryBeanDao recipeBrowserHistoryBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own config and identity scope instead of sharing the
        // template in the map. If the map has no entry for this DAO class, get returns null and
        // the clone call throws.
        collectItemDaoConfig = daoConfigMap.get(CollectItemDao.class).clone();
        // The identity scope type set here decides whether this session caches entity instances by
        // key.
        collectItemDaoConfig.initIdentityScope(type);

        historySearchBeanDaoConfig = daoConfigMap.get(HistorySearchBeanDao.class).clone();
        historySearchBeanDaoConfig.initIdentityScope(type);

        recipeBrowserHistoryBeanDaoConfig = daoConfigMap.get(RecipeBrowserHistoryBeanDao.class).clone();
        recipeBrowserHistoryBeanDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs are cloned and scoped, because each DAO
        // reads its scope from the config passed in.
        collectItemDao = new CollectItemDao(collectItemDaoConfig, this);
        historySearchBeanDao = new HistorySearchBeanDao(historySearchBeanDaoConfig, this);
        recipeBrowserHistoryBeanDao = new RecipeBrowserHistoryBeanDao(recipeBrowserHistoryBeanDaoConfig, this);

        // Registering by entity class lets the generic session methods find the right DAO from an
        // entity object alone.
        registerDao(CollectItem.class, collectItemDao);
        registerDao(HistorySearchBean.class, historySearchBeanDao);
        registerDao(RecipeBrowserHistoryBean.class, recipeBrowserHistoryBeanDao);
    }
    
    /**
     * Only the cached entity instances are dropped; rows in the database are left as they are, and
     * later queries load fresh objects.
     */
    public void clear() {
        collectItemDaoConfig.clearIdentityScope();
        historySearchBeanDaoConfig.clearIdentityScope();
        recipeBrowserHistoryBeanDaoConfig.clearIdentityScope();
    }

    public CollectItemDao getCollectItemDao() {
        return collectItemDao;
    }

    public HistorySearchBeanDao getHistorySearchBeanDao() {
        return historySearchBeanDao;
    }

    public RecipeBrowserHistoryBeanDao getRecipeBrowserHistoryBeanDao() {
        return recipeBrowserHistoryBeanDao;
    }

}
