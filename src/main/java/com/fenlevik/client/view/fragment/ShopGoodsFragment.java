/*
 * Shows a shop's goods as two linked vertical lists: a category menu and a goods list covering
 * every category, with a floating category title above it. initView must run first, because it
 * creates the menu list and its adapter. initShopInfo then refills the menu, builds a flat list of
 * all goods for the detail pager and creates the goods adapter. Scrolling the goods list moves and
 * retitles the floating title and highlights the matching menu entry. Picking a menu entry scrolls
 * the goods list. Cart changes are saved through PreferencesHelper and broadcast as EventBus
 * message 10001, which this fragment receives to redraw the goods list.
 */
package com.fenlevik.client.view.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.GoodsBean;
import com.fenlevik.client.mode.bean.GoodsCateBean;
import com.fenlevik.client.mode.bean.ShopCarGoods;
import com.fenlevik.client.mode.bean.ShopInfo;
import com.fenlevik.client.mode.utils.EventBusUtil;
import com.fenlevik.client.mode.utils.OrderUtil;
import com.fenlevik.client.mode.utils.PreferencesHelper;
import com.fenlevik.client.mode.utils.SkipUtil;
import com.fenlevik.client.view.activity.DialogGoodsPagerActivity;
import com.fenlevik.client.view.adapter.ShopGoodsVAdapter;
import com.fenlevik.client.view.adapter.ShopMenuAdapter;
import com.fenlevik.client.view.pupupWindow.AddShopCarPopupWindow;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopGoodsFragment extends BaseFragment implements ShopMenuAdapter.MenuItemSelectedListener, ShopGoodsVAdapter.AdapterListener,AddShopCarPopupWindow.PopupWindowListener {
    @BindView(R.id.root)
    LinearLayout llRoot;
    @BindView(R.id.lv_category)
    RecyclerView lvCategory;
    @BindView(R.id.lv_goods)
    RecyclerView lvGoods;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.tv_cate_title)
    TextView tvCateTitle;
    @BindView(R.id.ll_cate_title)
    LinearLayout llCateTitle;

    /**
     * Draws cateBeanList, which initShopInfo refills in place, so notifyDataSetChanged is enough
     * for the menu to show new categories.
     */
    private ShopMenuAdapter menuAdapter;
    /**
     * Replaced by every initShopInfo call; the scroll listener, both header helpers and the 10001
     * handler read it, so they rely on initShopInfo having run.
     */
    private ShopGoodsVAdapter vAdapter;


    private List<GoodsCateBean> cateBeanList;
    /**
     * Goods of all categories in category order; showGoodsInfo finds a tapped item here and hands
     * the whole list to the detail pager.
     */
    private List<GoodsBean> beanList;
    /**
     * Category the floating title currently stands for; compared by name while scrolling and by
     * reference when finding the menu entry to highlight.
     */
    private GoodsCateBean currentCateBean;
    /**
     * Set by a menu tap; while true the scroll listener skips both partial header shifts and takes
     * the branch that resets the header, and that branch clears it.
     */
    private boolean leftClickType=false;

    @Override
    protected int getLayout() {
        return R.layout.fragment_shop_goods;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so event() receives 10001 messages for
        // the fragment's whole lifetime.
        EventBus.getDefault().register(this);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        lvCategory.setLayoutManager(layoutManager1);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        lvGoods.setLayoutManager(layoutManager2);

        cateBeanList = new ArrayList<>();
        menuAdapter = new ShopMenuAdapter(getContext(), cateBeanList);
        lvCategory.setAdapter(menuAdapter);
        menuAdapter.addItemSelectedListener(this);
    }

    @Override
    public void initData() {
        loading.setLoading(R.layout.no_data_layout);
        loading.setEmpty(R.layout.no_shop_goods_layout);
    }

    @Override
    public void initListener() {
        super.initListener();
        lvGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // canScrollVertically(1) is false once the list can move no further down; the
                // header is then reset by showHeadView instead of being offset by the rows below
                // it.
                if (!recyclerView.canScrollVertically(1)) {
                    showHeadView();
                    return;
                }

                View stickyInfoView;
                // While content moves up, the probe sits one pixel below the header's bottom edge
                // to catch the row about to push it; while moving down, it sits at the list's top.
                if (dy > 0) {//向上滑动，拿到当前View的下一个View的内容
                    stickyInfoView = lvGoods.findChildViewUnder(llCateTitle.getX(), llCateTitle.getMeasuredHeight() + 1);
                } else {//向下滑动时，取列表顶部的View
                    stickyInfoView = lvGoods.findChildViewUnder(llCateTitle.getX(), 0);
                }
                if (stickyInfoView != null && stickyInfoView.getContentDescription() != null) {
                    // The integer in the row's content description is used as a position for
                    // getMenuOfMenuByPosition; rows without one are ignored above.
                    int currentPosition = Integer.parseInt(stickyInfoView.getContentDescription().toString());//拿到列表的第一个位置，来判断悬浮头部View的偏移量
                    GoodsCateBean newBean = vAdapter.getMenuOfMenuByPosition(currentPosition);//拿到当前对象，在view层面更新HeadView

                    // Names are compared with equals, so moving between two categories with the
                    // same name never switches the header unless a menu tap is pending.
                    if (leftClickType || !newBean.getCate_name().equals(currentCateBean.getCate_name())) {//切换 HeadView 的内容

                        // Push-off: with a 100 px header and the next row's top at 60 px, the
                        // translation becomes -40. This branch holds while the current translation
                        // lies between -80 (four fifths of the height) and 1; past that, the final
                        // else resets it to 0 and adopts the new category.
                        if (dy > 0 && llCateTitle.getTranslationY() <= 1 && llCateTitle.getTranslationY() >= -1 * llCateTitle.getMeasuredHeight() * 4 / 5 && !leftClickType) {//滑动一定距离消失一部分

                            int delTa = stickyInfoView.getTop() - llCateTitle.getMeasuredHeight();
                            llCateTitle.setTranslationY(delTa);
                        } else if (dy < 0 && llCateTitle.getTranslationY() <= 0 && !leftClickType) {//在顶部时，继续向上滑一定距离，展示出来，向上推

                            //滑动到某个物品底部时，切换Head View里面的内容，还有需要左右联动
                            tvCateTitle.setText(newBean.getCate_name());

                            // Pull-in while scrolling down: a row bottom at 70 px with a 100 px
                            // header gives -30. Only the title text changes here; currentCateBean
                            // keeps its old value.
                            int delTa = stickyInfoView.getBottom() - llCateTitle.getMeasuredHeight();

                            llCateTitle.setTranslationY(delTa);
                        } else {//向上滑动，恢复可见位置，向上推

                            llCateTitle.setTranslationY(0);

                            currentCateBean = newBean;
                            //滑动到某个物品底部时，切换Head View里面的内容，还有需要左右联动
                            tvCateTitle.setText(currentCateBean.getCate_name());


                            // Matches by reference, so a menu entry is highlighted only when the
                            // adapter returned the same object that cateBeanList holds.
                            for (int i = 0; i < cateBeanList.size(); i++) {
                                if (cateBeanList.get(i) == currentCateBean) {
                                    menuAdapter.setSelectedNum(i);
                                    break;
                                }
                            }

                            if (leftClickType){//防止左击的时候头部悬浮的title会滚动
                                leftClickType=false;
                            }
                        }
                    }

                }
            }
        });
    }

    public void initShopInfo(ShopInfo shopInfo) {
        // Refilled in place because menuAdapter draws this same list object.
        cateBeanList.clear();
        cateBeanList.addAll(shopInfo.getCate());
        menuAdapter.notifyDataSetChanged();

      beanList=new ArrayList<>();
        // Flattened in category order so the detail pager can page through every item in the order
        // the categories list them.
        for (int i = 0; i < shopInfo.getCate().size(); i++) {
            GoodsCateBean cateBean = shopInfo.getCate().get(i);
            beanList.addAll(cateBean.getGoods());
        }
        // Content is shown only when at least one category has goods; no categories, or categories
        // with no goods, show the empty layout.
        if (beanList.size() > 0) {
            loading.showContent();
        } else {
            loading.showEmpty();
        }



        vAdapter=new ShopGoodsVAdapter(getContext(),cateBeanList,this);
        lvGoods.setAdapter(vAdapter);

        initHeadView();
    }


    @Override
    public void showGoodsInfo(GoodsBean bean) {
        // indexOf matches with equals; a bean missing from beanList gives -1.
        int currentPosition=beanList.indexOf(bean);
        SkipUtil.getInstance(getContext()).startNewActivityWithDataTwo(DialogGoodsPagerActivity.class,beanList,currentPosition);
    }

    @Override
    public void addGoodsCount(GoodsBean bean) {
       // Single-spec goods get one unit added directly. Other goods open a picker anchored at the
       // bottom of the root view, whose addGoodsToShopCar callback refreshes the list.
       if (OrderUtil.isSingleSpecGoods(bean)){
           ShopCarGoods shopCarGoods = new ShopCarGoods(bean.getGoods_id(), 1);
           shopCarGoods.setShop_id(bean.getShop_id());
           PreferencesHelper.getInstance().addGoodsBeanToShopCar(shopCarGoods);
           refreshData();

       }else {
           AddShopCarPopupWindow popupWindow = new AddShopCarPopupWindow(getActivity());
           popupWindow.setData(bean);
           popupWindow.setPopupWindowListener(this);
           popupWindow.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);
       }
    }

    @Override
    public void reduceGoodsCount(GoodsBean bean) {
        // Only single-spec goods can be reduced here, matched by goods and shop id; other goods
        // just show a message that they must be removed in the cart.
        if (OrderUtil.isSingleSpecGoods(bean)){
            ShopCarGoods beanFromShopCar=new ShopCarGoods();
            beanFromShopCar.setGoods_id(bean.getGoods_id());
            beanFromShopCar.setShop_id(bean.getShop_id());
            PreferencesHelper.getInstance().reduceGoodsBeanFromShopCar(beanFromShopCar);
            refreshData();

        }else {
            showInfo("多规格商品只能在购物车内删除");
        }
    }

    @Override
    public void addGoodsToShopCar(ShopCarGoods goodsBean) {
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusUtil.Message message) {
        // 10001 is the type refreshData posts; other message types are ignored.
        if (message.getType() == 10001) {
            vAdapter.notifyDataSetChanged();
        }
    }

    private void refreshData() {
        // Posting instead of redrawing directly lets this fragment's event() redraw the list on
        // the main thread, together with any other subscriber to that type.
        new EventBusUtil<Boolean>().post(10001, true);
    }

    @Override
    public void onMenuItemSelected(int menuPosition, GoodsCateBean bean) {
        // Each earlier category adds one row for itself plus one per goods item. For example,
        // choosing menu position 2 after categories of 3 and 4 goods gives (1+3)+(1+4) = 9.
        int offset=0;

        for (int i=0;i<menuPosition;i++){
            offset+=1;
            GoodsCateBean cateBean = cateBeanList.get(i);
            offset+= cateBean.getGoods().size();

        }
        ((LinearLayoutManager)lvGoods.getLayoutManager()).scrollToPositionWithOffset(offset,0);

        // Set after the jump so the scroll it causes realigns the header and then clears the flag.
        leftClickType=true;
    }

    private void initHeadView(){
        // The header starts on the category at position 0; a null result, as with no categories,
        // leaves the title text unchanged.
        currentCateBean = vAdapter.getMenuOfMenuByPosition(0);
        llCateTitle.setContentDescription("0");
        if (currentCateBean==null){
            return;
        }
        tvCateTitle.setText(currentCateBean.getCate_name());
    }

    private void showHeadView() {
        // Reset first so the header is fully shown even when no row is found under the top edge.
        llCateTitle.setTranslationY(0);
        View stickyItem = lvGoods.findChildViewUnder(tvCateTitle.getX(), 0);
        if (stickyItem == null||stickyItem.getContentDescription()==null) return;
        int currentPosition = Integer.parseInt(stickyItem.getContentDescription().toString());//拿到列表的第一个位置，来判断悬浮头部View的偏移量

        currentCateBean =vAdapter.getMenuOfMenuByPosition(currentPosition+1);
        tvCateTitle.setText(currentCateBean.getCate_name());
        for (int i = 0; i < cateBeanList.size(); i++) {
            if (cateBeanList.get(i) == currentCateBean) {
                menuAdapter.setSelectedNum(i);
                break;
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
