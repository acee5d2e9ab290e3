/*
 * Shows one shop's page: the header, the promotion tags, a horizontal strip of recommended goods,
 * three tabbed pages, a search over the shop's goods, and a bottom cart bar with totals. initData
 * reads the ShopBean from the intent and sends two requests tagged 1 (shop info) and 4 (goods and
 * spec-item prices). dataBack dispatches on that tag, and the cart is priced only once both
 * shopInfo and shopGoodsData are set, whichever reply comes last. The cart itself is stored per
 * shop in PreferencesHelper; every add or reduce posts event 10001, whose handler refreshes the
 * lists and reprices. Submitting passes the computed UsedProm and OrderParams to
 * ConfirmOrderActivity, and an OK result from it closes this screen.
 */
package com.fenlevik.client.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.AddressBean;
import com.fenlevik.client.mode.bean.GoodsBean;
import com.fenlevik.client.mode.bean.OrderBean;
import com.fenlevik.client.mode.bean.OrderGoodsBean;
import com.fenlevik.client.mode.bean.OrderParams;
import com.fenlevik.client.mode.bean.PromBean;
import com.fenlevik.client.mode.bean.ShopBean;
import com.fenlevik.client.mode.bean.ShopCarGoods;
import com.fenlevik.client.mode.bean.ShopGoodsData;
import com.fenlevik.client.mode.bean.ShopInfo;
import com.fenlevik.client.mode.bean.UsedProm;
import com.fenlevik.client.mode.utils.BoardUtil;
import com.fenlevik.client.mode.utils.DensityUtil;
import com.fenlevik.client.mode.utils.EventBusUtil;
import com.fenlevik.client.mode.utils.ImageUtil;
import com.fenlevik.client.mode.utils.ImmersionBarUtil;
import com.fenlevik.client.mode.utils.MyGsonUtil;
import com.fenlevik.client.mode.utils.OrderUtil;
import com.fenlevik.client.mode.utils.PreferencesHelper;
import com.fenlevik.client.mode.utils.PromComparator;
import com.fenlevik.client.mode.utils.SkipUtil;
import com.fenlevik.client.mode.utils.Tools;
import com.fenlevik.client.presenter.net.HttpClient;
import com.fenlevik.client.view.adapter.MyFragmentPagerAdapter;
import com.fenlevik.client.view.adapter.ShopGoodsHAdapter;
import com.fenlevik.client.view.adapter.ShopSearchGoodsAdapter;
import com.fenlevik.client.view.customview.FlowLayout;
import com.fenlevik.client.view.customview.RoundImageView;
import com.fenlevik.client.view.dialog.CommonDialog;
import com.fenlevik.client.view.fragment.BaseFragment;
import com.fenlevik.client.view.fragment.ShopCommentFragment;
import com.fenlevik.client.view.fragment.ShopGoodsFragment;
import com.fenlevik.client.view.fragment.ShopInfoFragment;
import com.fenlevik.client.view.pupupWindow.AddShopCarPopupWindow;
import com.fenlevik.client.view.pupupWindow.ShopCarPopupWindow;
import com.fenlevik.client.view.viewholder.ShopGoodsViewHolder;
import com.google.gson.reflect.TypeToken;
import com.hedgehog.ratingbar.RatingBar;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商家详情
 */
@SuppressLint("SetTextI18n")
public class ShopActivity extends BaseActivity implements ShopGoodsViewHolder.AdapterListener,
        ShopSearchGoodsAdapter.AdapterListener, AddShopCarPopupWindow.PopupWindowListener {

    /**
     * ButterKnife fills these view fields with the views whose ids are given, from the layout
     * returned by getLayout.
     */
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_distance_sale)
    TextView tvDistanceSale;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.tv_shop_time)
    TextView tvShopTime;
    @BindView(R.id.rb_shop_star)
    RatingBar rbShopStar;
    @BindView(R.id.tv_star)
    TextView tvStar;
    @BindView(R.id.img_shop_logo)
    RoundImageView imgShopLogo;
    @BindView(R.id.tv_send_fee)
    TextView tvSendFee;
    @BindView(R.id.flow_shop_prom)
    FlowLayout flowShopProm;
    @BindView(R.id.img_up_down)
    ImageView imgUpDown;
    @BindView(R.id.tv_shop_notice)
    TextView tvShopNotice;
    @BindView(R.id.recycler_data)
    RecyclerView recyclerData;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.pager_container)
    ViewPager pagerContainer;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.search_content)
    LinearLayout searchContent;
    @BindView(R.id.lv_search_data)
    ListView lvSearchData;
    @BindView(R.id.img_shop_car)
    ImageView imgShopCar;
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_now_price)
    TextView tvNowPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.loading_shop_info)
    LoadingLayout loadShopInfo;
    @BindView(R.id.ll_prom)
    RelativeLayout llShopProm;
    @BindView(R.id.root)
    RelativeLayout root;
    /**
     * Flat list of every goods item across all of shopInfo's categories. Search filters it, and
     * the goods detail pager receives it with an index from getIndex.
     */
    private List<GoodsBean> beanList;
    /**
     * Addresses from reply 3. Null until that reply arrives, and it is never requested when the
     * user is not logged in.
     */
    private List<AddressBean> addressBeanList;
    /**
     * Default address, first address, or the one picked in AddressManagerActivity. While it is
     * null, rl_right opens the chooser and submit asks for an address.
     */
    private AddressBean currentAddress;
    /**
     * The adapter is built over hGoodsList itself, so reply 1 refills that same list and then
     * calls notifyDataSetChanged.
     */
    private ShopGoodsHAdapter hAdapter;
    private List<String> titleList;
    private List<GoodsBean> hGoodsList;
    /**
     * Null until reply 1. The pricing and promotion methods dereference it without checks.
     */
    private ShopInfo shopInfo;
    /**
     * Goods base prices and spec-item prices from reply 4. While it is null, the cart popup does
     * not open and pricing stops early.
     */
    private ShopGoodsData shopGoodsData;
    private ShopBean shopBean;
    private ShopSearchGoodsAdapter searchAdapter;
    private ShopCarPopupWindow shopCarPopupWindow;
    private AddShopCarPopupWindow addCarPopupWindow;
    /**
     * Promotions applied by the latest pricing pass. Each pass replaces it, and it is sent to
     * ConfirmOrderActivity as "data_key3".
     */
    private UsedProm usedProm;
    /**
     * Cart total before discounts. Submit compares it against the shop's take_off minimum.
     */
    private double goodsPrice;
    /**
     * Goods price, amount to pay and discount from the latest pricing pass, sent as "data_key4".
     */
    private OrderParams orderParams;


    @Override
    public void initView() {
        // Hides the base title bar, then sets a white status bar with dark icons.
        hideTitleBar();
        ImmersionBarUtil.setBarColor(getActivity(), R.color.white);
        ImmersionBarUtil.setDarkTextColor(getActivity(), true);
        beanList = new ArrayList<>();
        titleList = new ArrayList<>();
        usedProm = new UsedProm();
        orderParams = new OrderParams();
        setTabLayoutMargin(tabLayout, 35, 35);
        // The tab order fixes the positions used in onTabSelected (0 goods, 1 comments, 2 shop)
        // and matches the fragment order in showFragment.
        Collections.addAll(titleList, "商品", "评价", "商家");
        for (String s : titleList) {
            tabLayout.addTab(tabLayout.newTab().setText(s));
        }
        // Strikes through the pre-discount price shown next to the amount to pay.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Without account info, the fee line asks for an address. Once an address list arrives,
        // calculatePsPrice replaces this text.
        if (getAccountInfo() == null)
            tvSendFee.setText(R.string.please_set_address);
    }

    @Override
    public void initData() {
        loadShopInfo.showLoading();
        // The intent must carry a ShopBean under "data_key1", because its shop id is read straight
        // away.
        shopBean = (ShopBean) getIntent().getSerializableExtra("data_key1");
        // The trailing int is a tag that comes back as dataType in dataBack. Tags 1 and 4 are sent
        // together, and the code handles either reply order.
        HttpClient.getInstance(getContext()).getShopInfo(shopBean.getShop_id(), this, 1);
        HttpClient.getInstance(getContext()).getShopGoodsFormatData(shopBean.getShop_id(), this, 4);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerData.setLayoutManager(linearLayoutManager);
        hGoodsList = new ArrayList<>();
        hAdapter = new ShopGoodsHAdapter(getContext(), hGoodsList, this);
        recyclerData.setAdapter(hAdapter);
        // Turning nested scrolling off keeps the horizontal strip from driving the parent's nested
        // scroll.
        recyclerData.setNestedScrollingEnabled(false);
    }

    @Override
    public void initListener() {
        // Registers this activity as text watcher and tab listener, and subscribes it to EventBus.
        // onDestroy unregisters it.
        super.initListener();
        editSearch.addTextChangedListener(this);
        tabLayout.addOnTabSelectedListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        super.onTabSelected(tab);
        // Only the goods tab keeps the bottom cart bar. The comment and shop tabs hide it.
        switch (tab.getPosition()) {
            case 0:
                llBottom.setVisibility(View.VISIBLE);
                break;
            case 1:
                llBottom.setVisibility(View.GONE);
                break;
            case 2:
                llBottom.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        String key = s.toString();
        if (!TextUtils.isEmpty(key)) {
            loadShopInfo.setVisibility(View.GONE);
            imgClear.setVisibility(View.VISIBLE);
            searchContent.setVisibility(View.VISIBLE);
            initSearchData(key);
        } else {
            loadShopInfo.setVisibility(View.VISIBLE);
            searchContent.setVisibility(View.GONE);
            imgClear.setVisibility(View.GONE);
        }
    }

    /**
     * 搜索查询
     */
    private void initSearchData(String key) {
        // Case-sensitive substring match on titles in beanList. Before reply 1, beanList is empty,
        // so every search shows the empty layout.
        List<GoodsBean> searchList = new ArrayList<>();
        for (GoodsBean bean : beanList) {
            if (bean.getTitle().contains(key)) {
                searchList.add(bean);
            }
        }
        if (searchList.size() > 0) {
            loading.showContent();
            // A fresh adapter is built for each search. searchAdapter stays non-null afterwards,
            // which lets event 10001 refresh it too.
            searchAdapter = new ShopSearchGoodsAdapter(getContext(), searchList);
            lvSearchData.setAdapter(searchAdapter);
            searchAdapter.setAdapterListener(this);
        } else {
            loading.setEmpty(R.layout.no_data_layout);
            loading.showEmpty();
        }
    }

    /**
     * 点击
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.img_collect, R.id.img_shop_car, R.id.tv_submit, R.id.rl_right,
            R.id.img_up_down, R.id.img_left_back, R.id.img_clear})
    public void onViewClicked(View view) {
        // Handles the header buttons, the search clear button, the cart icon, the address entry
        // and the submit button.
        switch (view.getId()) {
            case R.id.img_clear:
                editSearch.setText("");
                break;
            case R.id.img_collect:
                if (isLogin()) {
                    // Sends the opposite of the heart's current state. The icon only flips when
                    // reply 2 arrives.
                    HttpClient.getInstance(getContext())
                            .collectShop(shopBean.getShop_id(), !imgCollect.isSelected(), this, 2);
                } else
                    SkipUtil.getInstance(getContext()).startNewActivity(LoginActivity.class);
                break;
            case R.id.img_left_back:
                // While search is open, back clears the text, which closes search. Otherwise it
                // finishes the activity. The keyboard is closed in both cases.
                if (searchContent.getVisibility() == View.VISIBLE) {
                    editSearch.setText("");
                } else {
                    finish();
                }
                BoardUtil.closeBoardInActivity(getActivity());
                break;
            case R.id.img_shop_car:
                // The cart popup needs the price data from reply 4. It receives the shop, the
                // goods data and the current address, which may be null.
                if (shopGoodsData == null) return;
                shopCarPopupWindow = new ShopCarPopupWindow(getActivity());
                shopCarPopupWindow.setData(shopInfo, shopGoodsData);
                shopCarPopupWindow.setAddress(currentAddress);
                shopCarPopupWindow.showAtLocation(llBottom, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.img_up_down:
                // Selected means expanded: the tags may wrap over several lines and the container
                // wraps its content. Collapsed means one line in a fixed 30dp row. The tags are
                // then rebuilt for the new mode.
                imgUpDown.setSelected(!imgUpDown.isSelected());
                if (imgUpDown.isSelected()) {
                    flowShopProm.setOneLine(false);
                    imgUpDown.setImageResource(R.mipmap.arrow_up_black);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llShopProm.getLayoutParams();
                    params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    llShopProm.setLayoutParams(params);
                } else {
                    flowShopProm.setOneLine(true);
                    imgUpDown.setImageResource(R.mipmap.arrow_down_black);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llShopProm.getLayoutParams();
                    params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    params.height = DensityUtil.dp2px(getContext(), 30);
                    llShopProm.setLayoutParams(params);
                }
                showShopProm();
                break;
            case R.id.rl_right:
                // Acts only while no address is chosen. Request code 1 is read back in
                // onActivityResult as a picked address.
                if (currentAddress != null) return;
                if (isLogin()) {
                    SkipUtil.getInstance(getContext())
                            .startNewActivityWithDataForResult(AddressManagerActivity.class, "choose_address", 1);
                } else {
                    SkipUtil.getInstance(getContext()).startNewActivity(LoginActivity.class);
                }
                break;
            case R.id.tv_submit:
                // Checks run in this order: shop loaded, shop open, minimum reached, logged in,
                // cart not empty, address set. The first failure stops the click.
                if (shopInfo == null) return;
                if (shopInfo.getStatus() == 0) {
                    showInfo("店铺休息不能下单哦");
                    return;
                }
                //满足起送费
                if (shopInfo.getTake_off() > goodsPrice) {
                    showInfo("亲店铺要满" + shopInfo.getTake_off() + "元才能下单哦");
                    return;
                }
                if (!isLogin()) {
                    SkipUtil.getInstance(getContext()).startNewActivity(LoginActivity.class);
                    return;
                }
                //有商品
                List<ShopCarGoods> list = PreferencesHelper.getInstance().getShopCarGoodsBean(shopInfo.getShop_id());
                if (list.size() < 1) {
                    showInfo("请选择要购买的商品");
                    return;
                }
                //判断地址
                if (currentAddress == null) {
                    // This activity is the dialog listener, so confirming runs dialogSure, which
                    // opens the address chooser.
                    CommonDialog dialog = new CommonDialog(getContext());
                    dialog.setTitle("您还没有设置收货地址，是否进行设置");
                    dialog.setDialogClickListener(this);
                    dialog.show();
                } else {
                    //否则进入下一步
                    if (getAccountInfo() == null) {
                        SkipUtil.getInstance(getContext())
                                .startNewActivity(LoginActivity.class);
                        return;
                    }
                    if (shopGoodsData == null) return;
                    // Extras "data_key1" to "data_key5" carry the shop, address, promotions,
                    // prices and price data. Request code 2 with an OK result finishes this
                    // screen.
                    Intent intent = new Intent(this, ConfirmOrderActivity.class);
                    intent.putExtra("data_key1", shopInfo);
                    intent.putExtra("data_key2", currentAddress);
                    intent.putExtra("data_key3", usedProm);
                    intent.putExtra("data_key4", orderParams);
                    intent.putExtra("data_key5", shopGoodsData);
                    startActivityForResult(intent, 2);
                }
                break;
        }
    }

    @Override
    public void dialogSure() {
        super.dialogSure();
        // Same request code 1 as the rl_right path, so the picked address is handled in one place.
        SkipUtil.getInstance(getContext()).startNewActivityWithDataForResult(AddressManagerActivity.class, "choose_address", 1);
    }

    /**
     * 地址列表;
     */
    private void getAddressList() {
        // Tag 3 is requested only when logged in. This runs from reply 1, because calculatePsPrice
        // reads shopInfo.
        if (isLogin()) HttpClient.getInstance(getContext()).getAddressList(this, 3);
    }

    /**
     * 商品信息
     */
    @Override
    public void showGoodsInfo(GoodsBean bean) {
        // getIndex falls back to 0, so a goods item missing from beanList opens the pager on its
        // first item.
        SkipUtil.getInstance(getContext()).startNewActivityWithDataTwo(DialogGoodsPagerActivity.class,
                beanList, getIndex(bean));
    }

    @Override
    public void dataBack(final Object data, int dataType) {
        super.dataBack(data, dataType);
        // Any reply, including 2 and 3, shows the shop info content.
        loadShopInfo.showContent();
        switch (dataType) {
            case 1:
                shopInfo = MyGsonUtil.getBeanByJson(data, ShopInfo.class);
                // The address list is requested only after shopInfo is set, since showing the
                // delivery fee reads it.
                getAddressList();
                pagerContainer.post(this::showFragment);// once the pager is attached, so its pages exist
                tvShopName.setText(shopInfo.getShop_name());
                tvDistanceSale.setText("销量 " + shopInfo.getSales());
                imgCollect.setSelected((shopInfo.getIs_collect() == 1));
                tvShopTime.setText("配送约" + shopInfo.getAvg_minute() + "分钟");
                tvStar.setText(String.valueOf(shopInfo.getStore_ratings()));
                ImageUtil.getInstance().loadRound(shopInfo.getLogo(), imgShopLogo, R.drawable.shop_default);
                tvShopNotice.setVisibility(TextUtils.isEmpty(shopInfo.getAnnouncement()) ? View.GONE : View.VISIBLE);

                // Clamps the rating to at most 5 stars. For example, 5.3 shows 5 stars and 4.2
                // stays 4.2, while tvStar keeps the raw value.
                rbShopStar.setStar(!((float) shopInfo.getStore_ratings() > 5) ? (float) shopInfo.getStore_ratings() : 5);
                tvShopNotice.setText("公告：" + shopInfo.getAnnouncement());
                hGoodsList.clear();
                // Replaces the recommended goods, and the strip is hidden when the shop has none.
                hGoodsList.addAll(shopInfo.getRecommend_goods());
                hAdapter.notifyDataSetChanged();
                recyclerData.setVisibility(hGoodsList.size() > 0 ? View.VISIBLE : View.GONE);
                // beanList is appended to here, never cleared.
                for (int i = 0; i < shopInfo.getCate().size(); i++) {
                    beanList.addAll(shopInfo.getCate().get(i).getGoods());
                }
                // If type 4 has not come back yet this returns early, and its reply prices the
                // cart instead.
                showShopCarDataAndCalculatePrice();
                showShopProm();
                // An order under "data_key2" means order again: the shop's stored cart is emptied
                // before the old order's goods are added, once, so a recreated screen keeps the cart.
                OrderBean orderBean = (OrderBean) getIntent().getSerializableExtra("data_key2");
                getIntent().removeExtra("data_key2");
                if (orderBean != null) {
                    PreferencesHelper.getInstance().clearShopCarData(shopBean.getShop_id());
                    addGoodsToCarFromOrderAgain(orderBean.getOrder_goods());
                }
                break;
            case 2:
                // Reply 2 flips the heart, and the toast reports the new state.
                imgCollect.setSelected(!imgCollect.isSelected());
                showInfo(imgCollect.isSelected() ? "收藏成功" : "取消收藏成功");
                break;
            case 3:
                // An empty or missing list leaves currentAddress as it was and asks for a default
                // address.
                addressBeanList = MyGsonUtil.getBeanListByJson(data, new TypeToken<List<AddressBean>>() {
                });
                if (addressBeanList == null || addressBeanList.size() == 0) {
                    tvSendFee.setText("请先设置默认收货地址");
                } else {
                    calculatePsPrice();
                }
                break;
            case 4:
                // Reply 4 reprices only when shopInfo exists. Otherwise the later reply 1 does it.
                shopGoodsData = MyGsonUtil.getBeanByJson(data, ShopGoodsData.class);
                if (shopInfo != null) showShopCarDataAndCalculatePrice();
                break;
        }
    }

    /**
     * 创建碎片
     */
    private void showFragment() {
        // Builds the three pages in tab order. setupWithViewPager binds the tab titles from the
        // adapter's titleList.
        setTabLayoutMargin(tabLayout, 35, 35);
        ArrayList<BaseFragment> list = new ArrayList<>();
        ShopGoodsFragment goodsFragment = new ShopGoodsFragment();
        ShopCommentFragment commentFragment = new ShopCommentFragment();
        ShopInfoFragment infoFragment = new ShopInfoFragment();
        Collections.addAll(list, goodsFragment, commentFragment, infoFragment);
        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), titleList, list);
        pagerContainer.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(pagerContainer);
        // A limit of 2 keeps both other pages alive around any page, so none of the three is
        // destroyed on switching.
        pagerContainer.setOffscreenPageLimit(2);
        // Each page receives the shop info after the adapter is set.
        goodsFragment.initShopInfo(shopInfo);
        commentFragment.initShopInfo(shopInfo);
        infoFragment.initShopInfo(shopInfo);
    }

    /**
     * 商店优惠
     */
    private void showShopProm() {
        // Rebuilds the tags from scratch on every call, so repeated calls, such as after
        // expanding, do not duplicate them.
        flowShopProm.removeAllViews();
        List<View> viewList = new ArrayList<>();
        // The self-pickup tag comes first and uses its own colour.
        if (shopInfo.getPicked_up() == 1) {
            TextView tv = (TextView) LayoutInflater.from(getContext())
                    .inflate(R.layout.home_shop_prom_big_layout, flowShopProm, false);
            tv.setText("支持自取");
            tv.setTextColor(getContext().getResources().getColor(R.color.blue_green_color));
            tv.setBackground(getContext().getResources().getDrawable(R.drawable.round_2d_blue_green_line_shape));
            flowShopProm.addView(tv);
            viewList.add(tv);
        }
        for (PromBean promBean : shopInfo.getProm()) {
            TextView textView = (TextView) LayoutInflater.from(getContext())
                    .inflate(R.layout.home_shop_prom_big_layout, flowShopProm, false);
            // Non-gift titles drop a ".0" that has no digit after it. So "Spend 20.0 save 5.0"
            // becomes "Spend 20 save 5", while "1.05" is unchanged because "5" follows the ".0".
            textView.setText(promBean.getType() == 1 ? promBean.getTitle() :
                    promBean.getTitle().replaceAll("\\.0(?!\\d)", ""));
            textView.setTextColor(getContext().getResources().getColor(R.color.mj_text));
            textView.setBackground(getContext().getResources().getDrawable(R.drawable.round_2d_light_red_line_shape));
            viewList.add(textView);
            flowShopProm.addView(textView);
        }
        if (viewList.size() > 0) {
            llShopProm.setVisibility(View.VISIBLE);
            // The expand arrow appears only with more than 5 promotions. The pickup tag is not
            // counted.
            imgUpDown.setVisibility(shopInfo.getProm().size() > 5 ? View.VISIBLE : View.GONE);
        } else {
            llShopProm.setVisibility(View.GONE);
        }
    }

    /**
     * 从订单再来一单
     */
    private void addGoodsToCarFromOrderAgain(List<OrderGoodsBean> orderGoodsList) {
        // Every goods line of the old order goes back into the stored cart with its old quantity.
        for (int i = 0; i < orderGoodsList.size(); i++) {
            OrderGoodsBean orderGoodsBean = orderGoodsList.get(i);
            // spec_key joins item ids with "_", so "12_34" becomes [12, 34]. Any non-numeric part
            // makes parseInt throw.
            if (!TextUtils.isEmpty(orderGoodsBean.getSpec_key())) {
                //存在规格
                ShopCarGoods carGoods = new ShopCarGoods();
                carGoods.setShop_id(orderGoodsBean.getShop_id());
                carGoods.setGoods_num(orderGoodsBean.getGoods_num());
                carGoods.setGoods_id(orderGoodsBean.getGoods_id());
                carGoods.setItem_ids(orderGoodsBean.getSpec_key());
                List<String> itemIds = Arrays.asList(orderGoodsBean.getSpec_key().split("_"));
                List<Integer> idList = new ArrayList<>();
                for (int j = 0; j < itemIds.size(); j++) {
                    idList.add(Integer.parseInt(itemIds.get(j)));
                }
                carGoods.setItem_id_list(idList);
                carGoods.setItemNames(orderGoodsBean.getSpec_key_name());
                PreferencesHelper.getInstance().addSpecGoodsBeanToShopCar(carGoods);
            } else {
                //不存在规格
                ShopCarGoods carGoods = new ShopCarGoods(orderGoodsBean.getGoods_id(), orderGoodsBean.getGoods_num());
                carGoods.setShop_id(orderGoodsBean.getShop_id());
                PreferencesHelper.getInstance().addGoodsBeanToShopCar(carGoods);
            }
        }
        // Posts event 10001 so the adapters refresh, and pricing also runs here so the new cart
        // shows.
        refreshGoodsCount();
        showShopCarDataAndCalculatePrice();
    }

    /**
     * 增加商品数量
     */
    @Override
    public void addGoodsCount(GoodsBean bean) {
        // The keyboard is closed so the popup or the updated count is not covered.
        BoardUtil.closeBoardInActivity(this);
        // Goods that are not single-spec go through the spec popup. Others gain one unit directly.
        if (!OrderUtil.isSingleSpecGoods(bean)) {
            //多规格商品，添加规格
            addCarPopupWindow = new AddShopCarPopupWindow(getActivity());
            addCarPopupWindow.setData(bean);
            addCarPopupWindow.setPopupWindowListener(this);
            addCarPopupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
        } else {
            //无规格直接加入
            ShopCarGoods carGoods = new ShopCarGoods(bean.getGoods_id(), 1);
            carGoods.setShop_id(bean.getShop_id());
            PreferencesHelper.getInstance().addGoodsBeanToShopCar(carGoods);
            refreshGoodsCount();
        }
    }

    /**
     * 减少数量
     */
    @Override
    public void reduceGoodsCount(GoodsBean bean) {
        BoardUtil.closeBoardInActivity(this);
        // Goods with several specs can only be removed from inside the cart popup.
        if (!OrderUtil.isSingleSpecGoods(bean)) {
            showInfo("多规格商品只能在购物车内删除");
        } else {
            ShopCarGoods carGoods = new ShopCarGoods();
            carGoods.setGoods_id(bean.getGoods_id());
            carGoods.setShop_id(bean.getShop_id());
            PreferencesHelper.getInstance().reduceGoodsBeanFromShopCar(carGoods);
            refreshGoodsCount();
        }
    }

    /**
     * 显示购物车数据并且计算商品价格
     */
    private void showShopCarDataAndCalculatePrice() {
        // goodsPrice and usedProm are reset before the null check, so an early return leaves them
        // at 0 and empty.
        goodsPrice = 0;
        usedProm = new UsedProm();
        // shopInfo must be non-null here. Each caller runs this only after reply 1.
        List<ShopCarGoods> list = PreferencesHelper.getInstance().getShopCarGoodsBean(shopInfo.getShop_id());
        List<ShopCarGoods> invalidGoodsList = new ArrayList<>();
        if (shopGoodsData == null) return;
        int goodsCount = 0;
        for (int j = 0; j < list.size(); j++) {
            ShopCarGoods carGoods = list.get(j);
            // Counted before the validity checks; goods dropped as invalid are taken off below.
            goodsCount += carGoods.getGoods_num();
            // For spec goods, the price per unit is the goods base price plus each matched item
            // price. For example, base 10 with items 2 and 3 at quantity 2 gives 2 × (10 + 2 + 3)
            // = 30.
            if (carGoods.getItem_id_list().size() > 0) {
                double goodsValue = 0;
                boolean hasGoods = false;
                for (int j1 = 0; j1 < shopGoodsData.getGoods().size(); j1++) {
                    GoodsBean bean = shopGoodsData.getGoods().get(j1);
                    // There is no break, so if several entries share the id, the last one's price
                    // is used.
                    if (carGoods.getGoods_id() == bean.getGoods_id()) {
                        goodsValue = bean.getPrice();
                        hasGoods = true;
                    }
                }
                if (hasGoods) {
                    StringBuilder builder = new StringBuilder();
                    boolean hasSpec = false;
                    double specValue = 0;
                    for (int k = 0; k < carGoods.getItem_id_list().size(); k++) {
                        int id = carGoods.getItem_id_list().get(k);
                        for (int k1 = 0; k1 < shopGoodsData.getItem().size(); k1++) {
                            if (id == shopGoodsData.getItem().get(k1).getItem_id()) {
                                specValue += shopGoodsData.getItem().get(k1).getPrice();
                                builder.append(shopGoodsData.getItem().get(k1).getItem()).append("  ");
                                hasSpec = true;
                            }
                        }
                    }
                    // A spec line counts as invalid when its goods item is missing or none of its
                    // item ids match.
                    if (hasSpec) {
                        // Item names are rewritten from the current item data, separated by two
                        // spaces.
                        list.get(j).setItemNames(builder.toString());
                        goodsPrice += carGoods.getGoods_num() * (specValue + goodsValue);
                    } else {
                        invalidGoodsList.add(carGoods);
                    }
                } else {
                    invalidGoodsList.add(carGoods);
                }
            } else {
                boolean isHave = false;
                // For plain goods, every matching entry adds quantity × price. A line with no
                // match is invalid.
                for (int j1 = 0; j1 < shopGoodsData.getGoods().size(); j1++) {
                    if (carGoods.getGoods_id() == shopGoodsData.getGoods().get(j1).getGoods_id()) {
                        goodsPrice += carGoods.getGoods_num() * shopGoodsData.getGoods().get(j1).getPrice();
                        isHave = true;
                    }
                }
                if (!isHave) {
                    invalidGoodsList.add(carGoods);
                }
            }
        }
        // Invalid lines leave the list and their quantities leave the badge count. For example, 3
        // units counted with one invalid line of quantity 1 shows 2.
        list.removeAll(invalidGoodsList);
        for (ShopCarGoods invalidGoods : invalidGoodsList) goodsCount -= invalidGoods.getGoods_num();
        // Overwrites the stored cart, so goods the shop no longer offers are removed for good. The
        // returned list is used below.
        list = PreferencesHelper.getInstance().saveShopCarData(shopInfo.getShop_id(), list);
        //折扣
        double discount = 0;
        // Type 0 promotions qualify at goodsPrice ≥ condition when their status is 1. Type 2
        // applies when is_first is 0. Type 1 gifts need goodsPrice strictly above condition.
        if (shopInfo.getProm().size() > 0) {
            List<PromBean> list1 = new ArrayList<>();
            for (int i = 0; i < shopInfo.getProm().size(); i++) {
                PromBean bean = shopInfo.getProm().get(i);
                if (bean.getType() == 0) {
                    //满减活动
                    if (goodsPrice >= bean.getCondition() && bean.getStatus() == 1) {
                        list1.add(bean);
                    }
                } else if (bean.getType() == 2 && shopInfo.getIs_first() == 0) {
                    //首单减
                    discount = bean.getMoney();
                    usedProm.setSdPromBean(bean);
                } else {
                    //赠品
                    if (bean.getType() == 1 && goodsPrice > bean.getCondition()) {
                        usedProm.setZpPromBean(bean);
                    }
                }
            }
            // Only the first qualifying promotion after sorting with PromComparator is added. For
            // example, a first-order 3 plus a chosen reduction of 8 gives a discount of 11.
            Collections.sort(list1, new PromComparator());
            if (list1.size() > 0) {
                discount = discount + list1.get(0).getMoney();
                usedProm.setMjPromBean(list1.get(0));
            }
            // With no promotions at all this block is skipped, and tvTip keeps its visibility from
            // the previous pass.
            if (list.size() > 0) {
                //展示满减
                if (discount > 0) {
                    tvTip.setVisibility(View.VISIBLE);
                    tvTip.setText("已减" + discount + "元");
                } else {
                    tvTip.setVisibility(View.GONE);
                }
            } else {
                tvTip.setVisibility(View.GONE);
            }
        }
        double needPrice = goodsPrice - discount;
        // The payment never goes below 0. For example, goods 5 with a discount of 8 pays 0.
        if (needPrice < 0) {
            needPrice = 0;
        }
        tvNowPrice.setText("¥" + Tools.transDoubleTo2F(needPrice));
        tvOldPrice.setText("¥" + Tools.transDoubleTo2F(goodsPrice));
        if (goodsPrice > 0) {
            tvOldPrice.setVisibility(View.VISIBLE);
        } else {
            tvOldPrice.setVisibility(View.GONE);
        }
        // These values become the prices sent to ConfirmOrderActivity.
        orderParams.setGoodsPrice(goodsPrice);
        orderParams.setNeedPayPrice(needPrice);
        orderParams.setReducePrice(discount);
        // The badge and the selected cart icon follow the saved list, not goodsPrice.
        if (list.size() > 0) {
            tvGoodsCount.setText(String.valueOf(goodsCount));
            tvGoodsCount.setVisibility(View.VISIBLE);
            imgShopCar.setSelected(true);
        } else {
            tvGoodsCount.setVisibility(View.GONE);
            imgShopCar.setSelected(false);
        }
        //设置起送费满足
        if (shopInfo.getStatus() == 1) {
            //营业中
            if (goodsPrice >= shopInfo.getTake_off()) {
                tvSubmit.setSelected(true);
                tvSubmit.setText("立即下单");
            } else {
                tvSubmit.setSelected(false);
                tvSubmit.setText("满" + shopInfo.getTake_off() + "元起送");
            }
        } else {
            tvSubmit.setSelected(false);
            tvSubmit.setText("店铺休息");
        }
    }

    /**
     * 计算配送费用
     */
    private void calculatePsPrice() {
        // The last address with is_default 1 wins, and with none flagged the first is used. The
        // popup, if open, gets the new address.
        if (addressBeanList == null) return;
        if (addressBeanList.size() > 0) {
            boolean hasDefault = false;
            for (int i = 0; i < addressBeanList.size(); i++) {
                if (addressBeanList.get(i).getIs_default() == 1) {
                    currentAddress = addressBeanList.get(i);
                    hasDefault = true;
                }
            }
            if (!hasDefault) {
                currentAddress = addressBeanList.get(0);
            }
            if (shopCarPopupWindow != null) {
                shopCarPopupWindow.setAddress(currentAddress);
            }
            // The fee shown is the shop's custom_delivery, whichever address is chosen.
            tvSendFee.setText("配送费：¥" + Tools.transDoubleTo2F(shopInfo.getCustom_delivery()));
        }
    }

    private int getIndex(GoodsBean bean) {
        // Returns the first position with the same goods id, or 0 when there is none.
        int index = 0;
        for (int i = 0; i < beanList.size(); i++) {
            if (bean.getGoods_id() == beanList.get(i).getGoods_id()) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_shop;
    }

    /**
     * 点击商品加入购物车
     *
     * @param carGoods 商品
     */
    @Override
    public void addGoodsToShopCar(ShopCarGoods carGoods) {
        // Called back by the spec popup. carGoods is not used here, and only the refresh event is
        // posted.
        refreshGoodsCount();
    }

    /**
     * 刷新商品数量
     */
    private void refreshGoodsCount() {
        // Posts type 10001 with true. event() below receives it on the main thread, as can any
        // other subscriber.
        EventBusUtil<Boolean> util = new EventBusUtil<>();
        util.post(10001, true);
    }

    /**
     * 收到通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusUtil.Message message) {
        // 10001 refreshes both goods lists and reprices. 10003 carries a GoodsBean and opens the
        // spec popup, as addGoodsCount does for goods with several specs.
        switch (message.getType()) {
            case 10001:
                hAdapter.notifyDataSetChanged();
                showShopCarDataAndCalculatePrice();
                if (searchAdapter != null) {
                    searchAdapter.notifyDataSetChanged();
                }
                break;
            case 10003:
                GoodsBean bean = (GoodsBean) message.getData();
                addCarPopupWindow = new AddShopCarPopupWindow(getActivity());
                addCarPopupWindow.setData(bean);
                addCarPopupWindow.setPopupWindowListener(this);
                addCarPopupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    currentAddress = (AddressBean) data.getSerializableExtra("data_key1");
                    // shopInfo is read here, so this assumes reply 1 arrived before an address was
                    // picked.
                    tvSendFee.setText("配送费：¥" + Tools.transDoubleTo2F(shopInfo.getCustom_delivery()));
                    if (shopCarPopupWindow != null) {
                        shopCarPopupWindow.setAddress(currentAddress);
                    }
                    break;
                case 2:
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the EventBus registration in initListener.
        EventBus.getDefault().unregister(this);
    }
}
