/*
 * Lists the user's exchange records in pages, with pull-to-refresh and load-more. Refresh resets
 * page to 1 and load-more raises it; both call getData, whose reply arrives in dataBack tagged 1.
 * Page 1 replaces the shown list and later pages are appended to it. A failed request lowers page
 * again through errorBack, and finishBack ends the refresh layout's state.
 */
package com.fenlevik.client.view.activity;

import android.widget.ListView;

import butterknife.BindView;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.ExchangeRecord;
import com.fenlevik.client.mode.utils.MyGsonUtil;
import com.fenlevik.client.mode.utils.Tools;
import com.fenlevik.client.presenter.net.HttpClient;
import com.fenlevik.client.view.adapter.IntegralRecordAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class ExchangeRecordActivity extends BaseActivity {

    @BindView(R.id.lv_data)
    ListView lvData;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * One-based page requested next; 1 also marks a refresh, which makes dataBack clear the list.
     */
    private int page = 1;
    /**
     * Handed to the adapter in initData and changed in place afterwards, so a change needs only
     * notifyDataSetChanged, not a new adapter.
     */
    private List<ExchangeRecord> recordList;
    private IntegralRecordAdapter recordAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_points_exchange_record;
    }

    @Override
    public void initView() {
        setTitle("兑换记录");
        loading.setEmpty(R.layout.no_data_layout);
    }

    @Override
    public void initData() {
        recordList = new ArrayList<>();
        recordAdapter = new IntegralRecordAdapter(getContext(), recordList);
        lvData.setAdapter(recordAdapter);
        // The loading view is shown before the first request; dataBack switches it once rows
        // arrive.
        loading.showLoading();
        getData();
    }

    @Override
    public void initListener() {
        super.initListener();
        setOnRefreshListener(refreshLayout);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resetting to 1 makes the next dataBack clear old rows instead of appending to them.
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The page is advanced before the request; errorBack rolls it back if the request fails.
        page = page + 1;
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

    private void getData() {
        // The 1 passed here is the tag that dataBack checks to recognise this reply.
        HttpClient.getInstance(getContext()).getExchangeList(page, this, 1);
    }

    @Override
    public void dataBack(Object result, int msgWhat) {
        super.dataBack(result, msgWhat);
        if (msgWhat == 1) {
            // A null result leaves the list, the adapter and the loading view as they were.
            List<ExchangeRecord> list = MyGsonUtil.getBeanListByData(result, new TypeToken<List<ExchangeRecord>>() {
            });
            if (list == null) return;
            // Example: after a refresh page is 1, so old rows are dropped; after two load-mores
            // page is 3, so its rows are appended.
            if (page == 1) recordList.clear();
            recordList.addAll(list);
            recordAdapter.notifyDataSetChanged();
            // Passes whether any rows are now held, so the loading view can switch between the
            // list and the empty layout set in initView.
            Tools.showLoading(loading, recordList.size() > 0);
        }

    }

    @Override
    public void finishBack() {
        super.finishBack();
        // Hands refreshLayout to setRefreshComplete after the base handling, the counterpart of
        // setOnRefreshListener in initListener.
        setRefreshComplete(refreshLayout);
    }

}
