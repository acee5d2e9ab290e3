/*
 * Shows the account log as a paged list with pull-to-refresh and load-more. The page field records
 * the page last requested. Refresh resets it to 1, load-more raises it, and a failure lowers it
 * again. dataBack replaces the list when page is 1 and appends to it otherwise, then switches
 * between the list and the empty layout. finishBack ends the refresh animation.
 */
package com.fenlevik.client.view.activity;

import android.widget.ListView;

import butterknife.BindView;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.PointsBalanceData;
import com.fenlevik.client.mode.utils.MyGsonUtil;
import com.fenlevik.client.mode.utils.Tools;
import com.fenlevik.client.presenter.net.HttpClient;
import com.fenlevik.client.view.adapter.BalanceAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class MyBalanceActivity extends BaseActivity {


    @BindView(R.id.lv_data)
    ListView lvData;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The page last requested, starting at 1. It is shared by the request in getData and by
     * dataBack when deciding to clear or append.
     */
    private int page = 1;
    private BalanceAdapter balanceAdapter;
    /**
     * The same list object is given to the adapter, so rows change by editing this list and then
     * notifying.
     */
    private List<PointsBalanceData.DataBean> beanList;

    @Override
    public void initView() {
        setTitle("我的余额");
        loading.setEmpty(R.layout.no_data_layout);
    }

    @Override
    public void initData() {
        beanList = new ArrayList<>();
        balanceAdapter = new BalanceAdapter(getContext(), beanList);
        lvData.setAdapter(balanceAdapter);
        setOnRefreshListener(refreshLayout);
        getData();
    }

    private void getData() {
        // The last argument, request code 1, sends the reply to dataBack.
        HttpClient.getInstance(getContext()).getAccountLog(1, page, this, 1);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The page is increased before the request; errorBack rolls it back if the request fails.
        page++;
        getData();
    }

    /**
     * A failed load-more is rolled back, so the next one asks for the same page again.
     */
    @Override
    public void errorBack(String msg) {
        super.errorBack(msg);
        if (page > 1) page--;
    }

    /**
     * 请求回调
     */
    @Override
    public void dataBack(Object object, int requestCode) {
        super.dataBack(object, requestCode);
        if (requestCode == 1) {
            PointsBalanceData data = MyGsonUtil.getJsonData(object, PointsBalanceData.class);
            // Example: a refresh sets page to 1, so old rows are cleared. A following load-more
            // asks for page 2, and its rows are added after them.
            if (page == 1) {
                beanList.clear();
            }
            beanList.addAll(data.getData());
            balanceAdapter.notifyDataSetChanged();
            // Passes whether any rows exist, which works with the no_data_layout set as the empty
            // view in initView.
            Tools.showLoading(loading, beanList.size() > 0);
        }
    }

    @Override
    public void finishBack() {
        super.finishBack();
        // Runs when a request finishes and stops the refresh or load-more indicator.
        setRefreshComplete(refreshLayout);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_balance;
    }
}
