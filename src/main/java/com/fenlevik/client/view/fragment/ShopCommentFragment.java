/*
 * Lists a shop's reviews in a RecyclerView, with four radio buttons that filter to all, with
 * photo, good or bad reviews and show each count from ShopInfo. initShopInfo must run before any
 * load, because loadData reads the shop id from shopInfo; it labels the buttons and fetches page
 * 1. A filter click stores type and reloads from page 1, and load-more raises page, which
 * errorBack lowers again on failure. dataBack replaces beanList on page 1 and appends on later
 * pages. Pull-down refresh is switched off, so only load-more pages through the reviews.
 */
package com.fenlevik.client.view.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.EvaluationBean;
import com.fenlevik.client.mode.bean.ShopInfo;
import com.fenlevik.client.mode.utils.MyGsonUtil;
import com.fenlevik.client.mode.utils.Tools;
import com.fenlevik.client.presenter.net.HttpClient;
import com.fenlevik.client.view.adapter.ShopCommentAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商铺评价
 */

@SuppressLint("SetTextI18n")
public class ShopCommentFragment extends BaseFragment {


    @BindView(R.id.rbt_all)
    RadioButton rbtAll;
    @BindView(R.id.rbt_photo)
    RadioButton rbtPhoto;
    @BindView(R.id.rbt_goods_comment)
    RadioButton rbtGoodsComment;
    @BindView(R.id.rbt_bad_comment)
    RadioButton rbtBadComment;
    @BindView(R.id.lv_data)
    RecyclerView lvData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout loading;

    /**
     * Shared with the adapter and changed only in place, so notifyDataSetChanged reflects it.
     */
    private List<EvaluationBean> beanList;
    private ShopCommentAdapter commentAdapter;
    private ShopInfo shopInfo;

    private int page = 1;
    /**
     * Filter sent with each request; null means no filter, which is the state both at start and
     * after choosing all.
     */
    private String type;

    @Override
    protected int getLayout() {
        return R.layout.fragment_shop_comment;
    }


    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(OrientationHelper.VERTICAL);
        lvData.setLayoutManager(manager);
        beanList = new ArrayList<>();
        commentAdapter = new ShopCommentAdapter(getContext(), beanList);
        lvData.setAdapter(commentAdapter);
        loading.setEmpty(R.layout.no_shop_comment_layout);
    }

    @Override
    public void initData() {
        // Pull-down is disabled, but the listener set next still drives onLoadMore.
        refreshLayout.setEnableRefresh(false);
        setOnRefreshListener(refreshLayout);
    }

    public void initShopInfo(ShopInfo shopInfo){
        this.shopInfo = shopInfo;
        // Each label joins a word with its count, e.g. a total of 12 gives "全部12".
        rbtAll.setText("全部"+shopInfo.getAll());
        rbtPhoto.setText("有图"+shopInfo.getPicture());
        rbtGoodsComment.setText("好评"+shopInfo.getGood());
        rbtBadComment.setText("差评"+shopInfo.getBad());
        loadData(true);
    }


    @OnClick({R.id.rbt_all, R.id.rbt_photo, R.id.rbt_goods_comment, R.id.rbt_bad_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rbt_all:
                type = null;
                break;
            case R.id.rbt_photo:
                type = "picture";
                break;
            case R.id.rbt_goods_comment:
                type = "good";
                break;
            case R.id.rbt_bad_comment:
                type = "bad";
                break;
        }
        // Any filter change restarts at page 1 so dataBack replaces the old rows instead of mixing
        // filters.
        page = 1;
        loadData(true);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Page is raised before the request; on failure errorBack lowers it again.
        page++;
        loadData(false);
    }

    /**
     * A failed load-more is rolled back, so the next one asks for the same page again.
     */
    @Override
    public void errorBack(String info) {
        super.errorBack(info);
        if (page > 1) page--;
    }

    /**
     * 网络数据请求
     */
    private void loadData(boolean showLoading) {
        if(showLoading){
            loading.showLoading();
        }
        // Request code 1 routes the reply to dataBack; type and page are read at call time.
        HttpClient.getInstance(getContext()).getShopEvaluation(shopInfo.getShop_id(), type, page, this, 1);
    }

    @Override
    public void dataBack(Object response, int requestCode) {
        super.dataBack(response, requestCode);
        if(requestCode == 1){
            List<EvaluationBean> evaluationBeanList = MyGsonUtil.getBeanListByData(response, new TypeToken<List<EvaluationBean>>() {});
            // Page 1 clears the rows; later pages are appended to them.
            if (page == 1) {
                beanList.clear();
            }
            beanList.addAll(evaluationBeanList);
            commentAdapter.notifyDataSetChanged();
            // Shows the empty-review layout when no rows remain after the update.
            Tools.showLoading(loading, beanList.size() > 0);
        }
    }

    @Override
    public void finishBack() {
        super.finishBack();
        setRefreshComplete(refreshLayout);
    }
}
