/*
 * Shows the signed-in user's name, balance and points, a list of collected shops, and links to the
 * account screens, and handles log out. Each load draws the stored user info at once, then asks
 * the server for fresh user info (reply code 1) and the collected shops (reply code 2). Both
 * replies come back through dataBack. A fresh user info reply is saved to preferences before it is
 * shown. Removing a shop from the collection (reply code 3) triggers a new list request. Log out
 * clears the stored account and the list, then posts event 10005.
 */
package com.fenlevik.client.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.ShopBean;
import com.fenlevik.client.mode.bean.UserInfo;
import com.fenlevik.client.mode.utils.EventBusUtil;
import com.fenlevik.client.mode.utils.MyGsonUtil;
import com.fenlevik.client.mode.utils.PreferencesHelper;
import com.fenlevik.client.mode.utils.SkipUtil;
import com.fenlevik.client.mode.utils.Tools;
import com.fenlevik.client.presenter.net.HttpClient;
import com.fenlevik.client.view.activity.AddressManagerActivity;
import com.fenlevik.client.view.activity.ExchangeRecordActivity;
import com.fenlevik.client.view.activity.MyBalanceActivity;
import com.fenlevik.client.view.activity.MyComplaintsActivity;
import com.fenlevik.client.view.activity.MyCouponsActivity;
import com.fenlevik.client.view.activity.SellerEnterActivity;
import com.fenlevik.client.view.adapter.CollectionAdapter;
import com.fenlevik.client.view.dialog.CommonDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The mine tab: user info (fetched and stored for the order screens), entries to balance, points,
 * coupons, addresses, complaints and seller sign-up, my collected shops, and log out. It reloads
 * whenever it is shown, since MainActivity only shows and hides its tabs.
 */
public class MineFragment extends BaseFragment implements CollectionAdapter.AdapterListener {
    private TextView tvUserName;
    private TextView tvBalance;
    private TextView tvPoints;
    /**
     * The adapter is built on this same list object, so dataBack and dialogSure only change its
     * contents and then call notifyDataSetChanged; the list is never replaced.
     */
    private final List<ShopBean> shopList = new ArrayList<>();
    private CollectionAdapter collectionAdapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These views are found here, and onResume runs after onViewCreated, so they are set
        // before loadData or showUserInfo can use them.
        tvUserName = view.findViewById(R.id.tv_user_name);
        tvBalance = view.findViewById(R.id.tv_balance);
        tvPoints = view.findViewById(R.id.tv_points);
        collectionAdapter = new CollectionAdapter(getContext(), shopList);
        // The adapter calls cancelCollect on this fragment when a shop's collect mark is removed.
        collectionAdapter.setAdapterListener(this);
        ((ListView) view.findViewById(R.id.lv_collect)).setAdapter(collectionAdapter);
        // Every one of these ids must exist in fragment_mine, because a missing view makes
        // findViewById return null and the setOnClickListener call would throw.
        for (int id : new int[]{R.id.tv_my_balance, R.id.tv_exchange_record, R.id.tv_my_coupons, R.id.tv_my_address,
                R.id.tv_my_complaints, R.id.tv_seller_enter, R.id.tv_logout}) {
            // Taps on all seven entries go to onClick below, which picks the action from the view
            // id.
            view.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Showing and hiding a tab fires onHiddenChanged, not onResume. onResume therefore covers
        // coming back from another activity, and a full reload happens only when this tab is the
        // one visible.
        if (!isHidden()) {
            loadData();
        } else if (isLogin()) {
            // hidden since MainActivity started: still store the user info for the order screens
            HttpClient.getInstance(getContext()).getUserInfo(this, 1);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a show triggers a reload; hiding requests nothing.
        if (!hidden) {
            loadData();
        }
    }

    private void loadData() {
        // Without a login nothing is requested, and the texts keep whatever they showed before.
        if (!isLogin()) {
            return;
        }
        // The stored copy fills the header straight away; the reply to the request below replaces
        // it.
        showUserInfo(getUserInfo());
        // The request codes 1 and 2 choose the branch of dataBack that handles each reply.
        HttpClient.getInstance(getContext()).getUserInfo(this, 1);
        HttpClient.getInstance(getContext()).getCollectList(this, 2);
    }

    private void showUserInfo(UserInfo info) {
        // A null info, for example when nothing has been stored yet, leaves the texts unchanged.
        if (info == null) {
            return;
        }
        // An empty or null nickname falls back to the mobile number.
        tvUserName.setText(TextUtils.isEmpty(info.getNickname()) ? info.getMobile() : info.getNickname());
        // The balance is shown with two decimals, so 12.5 appears as ¥12.50.
        tvBalance.setText("余额\n¥" + Tools.transDoubleTo2F(info.getMoeny()));
        tvPoints.setText("积分\n" + info.getPoints());
    }

    @Override
    public void onClick(View view) {
        SkipUtil skipUtil = SkipUtil.getInstance(getContext());
        switch (view.getId()) {
            case R.id.tv_my_balance:
                skipUtil.startNewActivity(MyBalanceActivity.class);
                break;
            case R.id.tv_exchange_record:
                skipUtil.startNewActivity(ExchangeRecordActivity.class);
                break;
            case R.id.tv_my_coupons:
                skipUtil.startNewActivity(MyCouponsActivity.class);
                break;
            case R.id.tv_my_address:
                skipUtil.startNewActivity(AddressManagerActivity.class);
                break;
            case R.id.tv_my_complaints:
                skipUtil.startNewActivity(MyComplaintsActivity.class);
                break;
            case R.id.tv_seller_enter:
                skipUtil.startNewActivity(SellerEnterActivity.class);
                break;
            case R.id.tv_logout:
                // The dialog reports a confirmed log out through dialogSure on this fragment.
                CommonDialog dialog = new CommonDialog(getContext());
                dialog.setTitle("是否退出登录");
                dialog.setDialogClickListener(this);
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Log out: the account goes, and MainActivity (event 10005) returns to the home tab.
     */
    @Override
    public void dialogSure() {
        // The account is cleared first, so a later loadData sees no login and requests nothing.
        PreferencesHelper.getInstance().clearAccountInfo();
        // The list is emptied so the next account doesn't see this user's shops.
        shopList.clear();
        collectionAdapter.notifyDataSetChanged();
        new EventBusUtil<Boolean>().post(10005, true);
    }

    @Override
    public void cancelCollect(ShopBean shopBean) {
        // The false argument removes the shop from the collection. The reply arrives as code 3.
        HttpClient.getInstance(getContext()).collectShop(shopBean.getShop_id(), false, this, 3);
    }

    @Override
    public void dataBack(Object o, int what) {
        // The base class sees every reply before the cases below.
        super.dataBack(o, what);
        switch (what) {
            case 1:
                // A reply that doesn't parse gives null, and then nothing is saved or shown.
                UserInfo info = MyGsonUtil.getBeanByJson(o, UserInfo.class);
                if (info != null) {
                    // ConfirmOrderActivity reads the stored balance, points and point rate.
                    PreferencesHelper.getInstance().saveUserInfo(info);
                    showUserInfo(info);
                }
                break;
            case 2:
                List<ShopBean> list = MyGsonUtil.getBeanListByJson(o, new TypeToken<List<ShopBean>>() {
                });
                // The list is cleared even when parsing fails, so a broken reply leaves an empty
                // list rather than stale shops.
                shopList.clear();
                if (list != null) {
                    shopList.addAll(list);
                }
                collectionAdapter.notifyDataSetChanged();
                break;
            case 3:
                showInfo("取消收藏成功");
                // The list is fetched again after a removal, and that reply comes back through
                // case 2.
                HttpClient.getInstance(getContext()).getCollectList(this, 2);
                break;
            default:
                break;
        }
    }
}
