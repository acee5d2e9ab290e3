/*
 * Runs the home screen: a banner carousel, an ad image, a paged category menu, scrolling notices,
 * a horizontal strip of recommended shops and a paged, sortable shop list for the chosen area.
 * initData either sends the user to pick a school (request code 1) or calls requestHomeData, which
 * issues two requests tagged 1 (home content) and 2 (shop list); dataBack dispatches their
 * responses on that tag. The fields page, shopParams and buttonPosition are shared state: sort
 * clicks, refresh, load-more and area changes write them, and getShopList, dataBack and errorBack
 * read them. A second search bar and sort group, the views ending in "_t", fades in over the top
 * as the scroll view moves, and syncButtonState keeps the checked sort the same in both groups.
 */
package com.fenlevik.client.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.BannerBean;
import com.fenlevik.client.mode.bean.GetShopParams;
import com.fenlevik.client.mode.bean.HomeData;
import com.fenlevik.client.mode.bean.NoticeBean;
import com.fenlevik.client.mode.bean.ShopBean;
import com.fenlevik.client.mode.utils.DensityUtil;
import com.fenlevik.client.mode.utils.ImageUtil;
import com.fenlevik.client.mode.utils.MyGsonUtil;
import com.fenlevik.client.mode.utils.SkipUtil;
import com.fenlevik.client.mode.utils.Tools;
import com.fenlevik.client.presenter.net.HttpClient;
import com.fenlevik.client.view.activity.LoginActivity;
import com.fenlevik.client.view.activity.PartTimeActivity;
import com.fenlevik.client.view.activity.SchoolSelectActivity;
import com.fenlevik.client.view.activity.SearchActivity;
import com.fenlevik.client.view.adapter.BannerAdapter;
import com.fenlevik.client.view.adapter.HomeMenuAdapter;
import com.fenlevik.client.view.adapter.HomeShopAdapter;
import com.fenlevik.client.view.adapter.RecommendAdapter;
import com.fenlevik.client.view.adapter.ViewPagerAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunsky.marqueeview.MarqueeView;
import com.youth.banner.view.BannerViewPager;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import me.foji.widget.AutoScrollViewPager;
import me.relex.circleindicator.CircleIndicator;

/**
 * 主页
 *
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.view_pager)
    AutoScrollViewPager viewPager;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.img_part_time)
    ImageView imgPartTime;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_yx)
    LinearLayout llYx;
    @BindView(R.id.rbt_all_sort)
    RadioButton rbtAllSort;
    @BindView(R.id.rbt_speed_sort)
    RadioButton rbtSpeedSort;
    @BindView(R.id.rbt_sale_sort)
    RadioButton rbtSaleSort;
    @BindView(R.id.rbt_good_comment_sort)
    RadioButton rbtGoodCommentSort;
    @BindView(R.id.rbt_hot_new_shop_sort)
    RadioButton rbtHotNewShopSort;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.loading_shop)
    LoadingLayout loadingShop;
    @BindView(R.id.home_scrollview)
    NestedScrollView homeScrollView;
    @BindView(R.id.ll_search_t)
    LinearLayout llSearchT;
    @BindView(R.id.rbt_all_sort_t)
    RadioButton rbtAllSortT;
    @BindView(R.id.rbt_speed_sort_t)
    RadioButton rbtSpeedSortT;
    @BindView(R.id.rbt_sale_sort_t)
    RadioButton rbtSaleSortT;
    @BindView(R.id.rbt_good_comment_sort_t)
    RadioButton rbtGoodCommentSortT;
    @BindView(R.id.rbt_hot_new_shop_sort_t)
    RadioButton rbtHotNewShopSortT;
    @BindView(R.id.rbt_button_t)
    RadioGroup radioGroupT;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lv_data)
    RecyclerView rcvShop;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.rl_news)
    RelativeLayout rlNews;
    @BindView(R.id.menu_pager)
    BannerViewPager menuPager;
    @BindView(R.id.menu_indicator)
    CircleIndicator menuIndicator;
    @BindView(R.id.rl_menu_pager)
    LinearLayout rlMenuPager;
    @BindView(R.id.recyclerView)
    RecyclerView rcvRecommend;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    /**
     * One-based page of the shop list. Refresh, a sort change and an area change reset it to 1,
     * load-more raises it, and dataBack clears the list only when it is 1.
     */
    private int page = 1;
    /**
     * Sort or filter criteria sent with every shop-list request. Each sort click replaces it with
     * a fresh object, so only that click's single criterion is sent.
     */
    private GetShopParams shopParams;
    /**
     * Direction used by the default, sales and rating sorts; the speed sort uses its own "asc"
     * literal.
     */
    private String sort = "desc";
    /**
     * Index 0 to 4 of the last sort clicked (all, speed, sales, rating, new), read by
     * syncButtonState.
     */
    private int buttonPosition;

    private HomeShopAdapter shopAdapter;
    /**
     * Backing list of shopAdapter, changed in place and followed by notifyDataSetChanged so the
     * adapter sees the same instance.
     */
    private List<ShopBean> homeShopList;
    //推荐商家
    private RecommendAdapter recommendAdapter;
    /**
     * Backing list of recommendAdapter, cleared and refilled in place when home data arrives.
     */
    private List<ShopBean> recommendList;

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        // Layout that loadingShop uses as its empty view for the shop list.
        loadingShop.setEmpty(R.layout.no_shop_layout);
        viewPager.setIndictorVisible(false);
        viewPager.setTimeInterval(3000);
        viewPager.autoScroll();
    }

    @Override
    public void initData() {
        shopParams = new GetShopParams(sort);
        // Both requests need getAreaBean().getArea_id(), so with no area nothing is requested yet.
        // The selection screen's result comes back through onActivityResult under request code 1.
        if (getAreaBean() == null) {
            startActivityForResult(new Intent(getActivity(), SchoolSelectActivity.class), 1);
        } else {
            tvSchool.setText(getAreaBean().getAddress());
            loading.showLoading();
            requestHomeData();
        }

        // dataBack writes into recommendList and homeShopList, so these lists and adapters must
        // exist before any response is handled.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvRecommend.setLayoutManager(manager);
        recommendList = new ArrayList<>();
        recommendAdapter = new RecommendAdapter(getContext(), recommendList);
        rcvRecommend.setAdapter(recommendAdapter);


        rcvShop.setLayoutManager(new LinearLayoutManager(getActivity()));
        homeShopList = new ArrayList<>();
        shopAdapter = new HomeShopAdapter(getContext(), homeShopList);
        rcvShop.setAdapter(shopAdapter);

        // Both lists sit inside homeScrollView, so their own nested scrolling is switched off and
        // the outer view does the scrolling.
        rcvShop.setNestedScrollingEnabled(false);
        rcvRecommend.setNestedScrollingEnabled(false);
    }

    /**
     * setOnScrollChangeListener on a plain View was added in API 23 (M), hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initListener() {
        super.initListener();
        // Passes refreshLayout to the base class's listener setup; the pull-down and load-more
        // gestures are handled by this class's onRefresh and onLoadMore overrides.
        setOnRefreshListener(refreshLayout);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);

        // On each scroll, the on-screen Y of the inline search bar and sort bar picks one of three
        // states: at most 10 px shows the top copy, 10 to 100 shows it with alpha 1 - y/100, and
        // above 100 hides it. For example, y = 40 gives alpha 0.6 and y = 150 gives GONE.
        homeScrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (getLocation(llSearch) <= 10) {
                llSearchT.setVisibility(View.VISIBLE);
            } else {
                if (getLocation(llSearch) <= 100) {
                    llSearchT.setVisibility(View.VISIBLE);
                    llSearchT.setAlpha(1 - (float) ((getLocation(llSearch) / 100.00)));
                } else {
                    llSearchT.setVisibility(View.GONE);
                }
            }

            if (getLocation(llYx) <= 10) {
                radioGroupT.setVisibility(View.VISIBLE);
                // Selection is copied to the top group only when it fully appears (direction 0)
                // and back to the inline group when it is hidden (direction 1). Scrolling within
                // the fade band copies nothing.
                syncButtonState(0);
            } else {
                if (getLocation(llYx) <= 100) {
                    radioGroupT.setVisibility(View.VISIBLE);
                    radioGroupT.setAlpha(1 - (float) ((getLocation(llYx) / 100.00)));
                } else {
                    radioGroupT.setVisibility(View.GONE);
                    syncButtonState(1);
                }
            }
        });
    }

    // 方法 获取View的Y轴的位置
    public int getLocation(View v) {
        int location[] = new int[2];
        v.getLocationOnScreen(location);
        v.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        return location[1];
    }

    /**
     * Each inline sort button and its "_t" twin share a case, so a click in either group changes
     * the same state.
     */
    @OnClick({R.id.ll_search, R.id.ll_search_t, R.id.rbt_all_sort, R.id.rbt_speed_sort, R.id.rbt_sale_sort, R.id.tv_school, R.id.img_part_time
            , R.id.rbt_good_comment_sort, R.id.rbt_hot_new_shop_sort, R.id.rbt_all_sort_t, R.id.rbt_speed_sort_t, R.id.rbt_sale_sort_t, R.id.rbt_good_comment_sort_t, R.id.rbt_hot_new_shop_sort_t})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_part_time://兼职
                // Part-time work needs a signed-in user; otherwise the login screen opens instead.
                SkipUtil.getInstance(getContext()).startNewActivity(isLogin() ? PartTimeActivity.class : LoginActivity.class);
                break;
            case R.id.ll_search:
            case R.id.ll_search_t: {
                SkipUtil.getInstance(getContext()).startNewActivity(SearchActivity.class);
            }
            break;
            case R.id.rbt_all_sort:
            case R.id.rbt_all_sort_t:
                // Every sort case follows the same steps: reset to page 1, record buttonPosition
                // for syncButtonState, build fresh params holding one criterion, then request with
                // isRefresh true.
                page = 1;
                buttonPosition = 0;
                shopParams = new GetShopParams();
                shopParams.setSort(sort);
                getShopList(true);
                break;
            case R.id.rbt_speed_sort:
            case R.id.rbt_speed_sort_t:
                page = 1;
                buttonPosition = 1;
                shopParams = new GetShopParams();
                // Speed is sorted ascending, unlike the other criteria, which use the "desc"
                // field.
                shopParams.setAvg_minute("asc");
                getShopList(true);
                break;
            case R.id.rbt_sale_sort:
            case R.id.rbt_sale_sort_t:
                page = 1;
                buttonPosition = 2;
                shopParams = new GetShopParams();
                shopParams.setSales(sort);
                getShopList(true);
                break;

            case R.id.rbt_good_comment_sort:
            case R.id.rbt_good_comment_sort_t:
                page = 1;
                buttonPosition = 3;
                shopParams = new GetShopParams();
                shopParams.setStore_ratings(sort);
                getShopList(true);
                break;
            case R.id.rbt_hot_new_shop_sort:
            case R.id.rbt_hot_new_shop_sort_t:
                page = 1;
                buttonPosition = 4;
                shopParams = new GetShopParams();
                // The new-shops option sets a flag of 1 instead of a sort direction.
                shopParams.setIs_new(1);
                getShopList(true);
                break;
            case R.id.tv_school:
                // Reuses request code 1, so onActivityResult handles this the same way as the
                // first-run selection.
                startActivityForResult(new Intent(getActivity(), SchoolSelectActivity.class), 1);
                break;
            default:
                break;
        }
    }

    /**
     * 获取首页数据和商家列表
     */
    private void requestHomeData() {
        // The shop list goes out as type 2 and the home content as type 1; dataBack relies on
        // these tags. getAreaBean() must not be null here.
        getShopList(false);
        HttpClient.getInstance(getContext()).getHomeData(getAreaBean().getArea_id(), this, 1);
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        // page must be 1 before the request so that dataBack replaces the list rather than
        // appending to it.
        page = 1;
        requestHomeData();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // page is advanced before the request and errorBack undoes it on failure. For example, if
        // loading page 3 fails, page returns to 2, so the next load-more asks for 3 again.
        page++;
        getShopList(false);
    }

    /**
     * A failed load-more is rolled back, so the next one asks for the same page again.
     */
    @Override
    public void errorBack(String info) {
        super.errorBack(info);
        // The guard keeps page at 1 or more when a first-page or home-data request fails.
        if (page > 1) page--;
    }

    private void getShopList(boolean isRefresh) {
        HttpClient.getInstance(getContext()).getShopList(getAreaBean().getArea_id(), shopParams, page, isRefresh, this, 2);
    }

    @Override
    public void dataBack(Object object, int type) {
        super.dataBack(object, type);
        // Content is shown for either response type, even if parsing then yields null.
        loading.showContent();
        switch (type) {
            case 1:
                HomeData homeData = MyGsonUtil.getJsonData(object, HomeData.class);
                if (homeData == null) {
                    return;
                }

                // The banners are copied into a new list. If there are none, one empty BannerBean
                // is added so the carousel still has a page.
                List<BannerBean> bannerList = new ArrayList<>(homeData.getBanner());
                if (bannerList.size() == 0) {
                    bannerList.add(new BannerBean());
                }
                BannerAdapter bannerAdapter = new BannerAdapter(getMContext(), bannerList);
                viewPager.setAdapter(bannerAdapter);

                if (homeData.getAd() != null)
                    ImageUtil.getInstance().loadDefault(homeData.getAd().getAd_code(), imgPartTime);

                //处理菜单类型
                double count = homeData.getShop_type().size();
                // Menu pages hold 10 types each. count is a double so the division is not
                // truncated: 23 types give ceil(2.3) = 3 pages, and 0 types give 0 pages, which
                // hides the menu.
                int pageCount = (int) Math.ceil(count * 1.0 / 10);
                if (pageCount != 0) {
                    rlMenuPager.setVisibility(View.VISIBLE);
                    List<View> dataViews = new ArrayList<>();
                    for (int j = 0; j < pageCount; j++) {
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.home_menu_category, menuPager, false);
                        GridView categoryGridView = view.findViewById(R.id.gv_category);
                        // Each page's adapter gets the full type list, its page index j and the
                        // page size 10.
                        categoryGridView.setAdapter(new HomeMenuAdapter(getActivity(), homeData.getShop_type(), j, 10));
                        dataViews.add(categoryGridView);
                    }
                    ViewPagerAdapter vpAdapter = new ViewPagerAdapter(dataViews);
                    menuPager.setAdapter(vpAdapter);
                    // The dots indicator is shown only when there is more than one menu page.
                    menuIndicator.setVisibility(pageCount > 1 ? View.VISIBLE : View.GONE);
                    menuIndicator.setViewPager(menuPager);
                    vpAdapter.notifyDataSetChanged();
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) menuPager.getLayoutParams();
                    // Height depends on the total number of types, not on the page: 7 types give
                    // 160 dp, and 4 types give 85 dp.
                    if (homeData.getShop_type().size() > 5) {
                        layoutParams.height = DensityUtil.dp2px(getMContext(), 160f);
                    } else {
                        layoutParams.height = DensityUtil.dp2px(getMContext(), 85f);
                    }
                    menuPager.setLayoutParams(layoutParams);
                } else {
                    rlMenuPager.setVisibility(View.GONE);
                }


                //处理公告
                if (homeData.getNotice().size() == 0) {
                    rlNews.setVisibility(View.GONE);
                } else {
                    rlNews.setVisibility(View.VISIBLE);
                    List<View> views = new ArrayList<>();
                    for (int i = 0; i < homeData.getNotice().size(); i++) {
                        // One marquee view is built per notice, showing only its title.
                        View view = LayoutInflater.from(getMContext()).inflate(R.layout.news_item_layout, null);
                        NoticeBean bean = homeData.getNotice().get(i);
                        TextView tvNewsContent = view.findViewById(R.id.tv_news_content);
                        tvNewsContent.setText(bean.getTitle());
                        views.add(view);
                    }
                    marqueeView.setViews(views);
                    marqueeView.stopFlipping();
                }


                // The recommended header and list are hidden together when the server returns no
                // recommended shops.
                if (homeData.getRecommend_shop().size() > 0) {
                    llRecommend.setVisibility(View.VISIBLE);
                    rcvRecommend.setVisibility(View.VISIBLE);
                    recommendList.clear();
                    recommendList.addAll(homeData.getRecommend_shop());
                    recommendAdapter.notifyDataSetChanged();
                } else {
                    llRecommend.setVisibility(View.GONE);
                    rcvRecommend.setVisibility(View.GONE);
                }

                break;
            case 2:
                // A null parse result leaves the existing list and the loadingShop state
                // unchanged.
                List<ShopBean> shopBeans = MyGsonUtil.getBeanListByData(object, new TypeToken<List<ShopBean>>() {
                });
                if (shopBeans == null) {
                    return;
                }
                // Page 1 replaces the list and later pages append to it. This is why refresh, sort
                // changes and area changes reset page first.
                if (page == 1) {
                    homeShopList.clear();
                }
                homeShopList.addAll(shopBeans);
                shopAdapter.notifyDataSetChanged();
                // Passes true when the list has at least one shop and false when it is empty.
                Tools.showLoading(loadingShop, homeShopList.size() <= 0 ? false : true);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void finishBack() {
        super.finishBack();
        // Ends the refresh layout's refresh or load-more indicator whenever finishBack is invoked.
        setRefreshComplete(refreshLayout);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful selection under request code 1 reloads. A cancelled selection leaves
        // the current area, list and page as they were.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            homeShopList.clear();
            shopAdapter.notifyDataSetChanged();
            page = 1;
            loadingShop.showLoading();
            requestHomeData();
            tvSchool.setText(getAreaBean().getAddress());
        }
    }

    /**
     * direction 0 checks the button in the top "_t" group and 1 checks the inline one. The
     * buttonPosition index matches the cases set in onViewClicked.
     */
    private void syncButtonState(int direction) {
        switch (buttonPosition) {
            case 0:
                if (direction == 0)
                    rbtAllSortT.setChecked(true);
                else
                    rbtAllSort.setChecked(true);
                break;
            case 1:
                if (direction == 0)
                    rbtSpeedSortT.setChecked(true);
                else
                    rbtSpeedSort.setChecked(true);
                break;
            case 2:
                if (direction == 0)
                    rbtSaleSortT.setChecked(true);
                else
                    rbtSaleSort.setChecked(true);
                break;
            case 3:
                if (direction == 0)
                    rbtGoodCommentSortT.setChecked(true);
                else
                    rbtGoodCommentSort.setChecked(true);
                break;
            case 4:
                if (direction == 0)
                    rbtHotNewShopSortT.setChecked(true);
                else
                    rbtHotNewShopSort.setChecked(true);
                break;
            default:
                break;
        }
    }


}
