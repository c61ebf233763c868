package com.belnelia.teacher.utils.widget.interf;

/**
 * Callbacks for loading more items and for pull-down refresh.
 */
public interface OnRefreshListener {

    /**
     * on loading more
     * 加载更多时
     */
    void onLoadingMore();

    /**
     * on pull down refresh
     * 下拉刷新时
     */
    void onPullDownRefresh();
}
