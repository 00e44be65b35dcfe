/*
 * Two-value enum naming the search outcomes described below, with no data attached.
 */
package cn.ellarex.event;

public enum SearchRecipeEvent {
    /**
     * 搜索成功后发送
     */
    SEARCH_SUCCESS,
    /**
     * 点击mask(从里面的点击到，外面的点不到)后发送
     */
    MASK_CLICK
}
