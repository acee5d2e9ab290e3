package com.fenlevik.client.presenter.myInterface;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Pull-to-refresh and load-more of a SmartRefreshLayout.
 */
public interface RefreshInter {
    void setOnRefreshListener(SmartRefreshLayout refreshLayout);

    void setRefreshComplete(SmartRefreshLayout refreshLayout);

    void onRefresh();

    void onLoadMore();
}
