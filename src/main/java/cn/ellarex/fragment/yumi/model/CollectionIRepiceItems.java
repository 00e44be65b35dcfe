/*
 * Wraps a CollectItem with two independent UI flags, selected and enabled, both false on creation.
 */
package cn.ellarex.fragment.yumi.model;

import cn.ellarex.bean.CollectItem;

public class CollectionIRepiceItems {
    private boolean isSelector = false;
    private CollectItem collectItem;
    /**
     * Enabled is kept apart from selected and nothing here links them, so callers keep the two
     * consistent themselves.
     */
    private boolean isEnabled = false;

    public CollectionIRepiceItems(CollectItem collectItem) {
        this.isSelector = false;
        this.collectItem = collectItem;

    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public boolean isSelector() {
        return isSelector;
    }

    public void setSelector(boolean selector) {
        isSelector = selector;
    }

    public CollectItem getCollectItem() {
        return collectItem;
    }

    /**
     * Replacing the item leaves both flags as they were.
     */
    public void setCollectItem(CollectItem collectItem) {
        this.collectItem = collectItem;
    }
}
