/*
 * Loads a paged list of shops from a search request, opened either with a keyword from search or
 * with a category. initData reads the intent to seed the keyword or type id, builds the request
 * parameters and loads page 1. The IME search action, the search button, emptying the text, the
 * sort and clear buttons, pull-to-refresh and load-more all update the shared keyWord, page and
 * shopParams before calling getData. The result comes back to dataBack as request type 1. On page
 * 1 it replaces the list and on later pages it appends. errorBack undoes a failed page step, and
 * finishBack stops the refresh indicator.
 */
package com.fenlevik.client.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.GetShopParams;
import com.fenlevik.client.mode.bean.ShopBean;
import com.fenlevik.client.mode.utils.BoardUtil;
import com.fenlevik.client.mode.utils.Debug;
import com.fenlevik.client.mode.utils.ImmersionBarUtil;
import com.fenlevik.client.mode.utils.MyGsonUtil;
import com.fenlevik.client.mode.utils.MyTextUtil;
import com.fenlevik.client.mode.utils.Tools;
import com.fenlevik.client.presenter.net.HttpClient;
import com.fenlevik.client.view.adapter.SearchShopAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺搜索页 和 分类页面的店铺列表
 */
public class SearchShopActivity extends BaseActivity{
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.lv_data)
    ListView lvData;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * One-based page sent with each request; the value 1 also tells dataBack to replace the list
     * rather than append.
     */
    private int page=1;
    private String keyWord;
    /**
     * Stays 0 unless the screen was opened from a category, and the clear button sets it back to
     * 0.
     */
    private int typeId;
    private GetShopParams shopParams;
    /**
     * Only applied to the first parameters in initData; each sort button builds new parameters
     * with its own ordering instead.
     */
    private String sort="desc";
    private List<ShopBean> shopBeanList;
    private SearchShopAdapter shopAdapter;

    @Override
    public void initView() {
        hideTitleBar();
        // Registers the layout that the loading layout uses for its empty state.
        loading.setEmpty(R.layout.no_shop_layout);
        ImmersionBarUtil.setDarkTextColor(getActivity(),true);
    }

    @Override
    public void initData() {
        shopBeanList = new ArrayList<>();
        shopAdapter = new SearchShopAdapter(getContext(),shopBeanList);
        lvData.setAdapter(shopAdapter);
        // data_key1 picks the source. For "from_search", data_key2 becomes both keyWord and the
        // box text. For "from_category", data_key2 is only displayed and typeId comes from
        // data_key3, defaulting to 0. Any other value leaves keyWord null and typeId 0.
        String type = getIntent().getStringExtra("data_key1");
        if ("from_search".equals(type)){
            keyWord = getIntent().getStringExtra("data_key2");
            editSearch.setText(keyWord);
        }else if ("from_category".equals(type)){
            String name = getIntent().getStringExtra("data_key2");
            editSearch.setText(name);
            typeId = getIntent().getIntExtra("data_key3",0);
        }
        // Built after typeId is settled, because the constructor takes the category filter.
        shopParams = new GetShopParams(typeId);
        shopParams.setSort(sort);
        getData(true);
    }

    @Override
    public void initListener() {
        super.initListener();
        setOnRefreshListener(refreshLayout);
        // An empty word consumes the action and shows a hint. A valid search resets to page 1 and
        // returns false, so the editor's default handling still runs.
        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String searchWord = MyTextUtil.getValueByEditText(editSearch);
                if (TextUtils.isEmpty(searchWord)) {
                    showInfo("请输入关键字");
                    return true;
                }
                keyWord = searchWord;
                page=1;
                getData(true);
            }
            return false;
        });
        editSearch.addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        // Emptying the box, by typing or by the clear button's setText(""), reloads page 1 with an
        // empty keyword.
        if (TextUtils.isEmpty(s.toString())){
            keyWord = "";
            page=1;
            getData(true);
        }
    }

    @OnClick({R.id.img_left_back, R.id.img_clear, R.id.rbt_all_sort, R.id.rbt_speed_sort, R.id.rbt_sale_sort,R.id.tv_search, R.id.rbt_good_comment_sort, R.id.rbt_hot_new_shop_sort})
    public void onViewClicked(View view) {
        // The keyboard is closed before any click is handled.
        BoardUtil.closeBoardInActivity(getActivity());
        switch (view.getId()) {
            // Each sort case replaces shopParams with fresh parameters that hold only typeId and
            // one ordering, so an earlier ordering is never combined with a new one. Page resets
            // to 1 so the result replaces the list.
            case R.id.rbt_all_sort:
                page=1;
                shopParams = new GetShopParams(typeId);
                shopParams.setSort("desc");
                getData(true);
                break;
            case R.id.rbt_speed_sort:
                page=1;
                shopParams = new GetShopParams(typeId);
                shopParams.setAvg_minute("asc");
                getData(true);
                break;
            case R.id.rbt_sale_sort:
                page=1;
                shopParams = new GetShopParams(typeId);
                shopParams.setSales("desc");
                getData(true);
                break;
            case R.id.rbt_good_comment_sort:
                page=1;
                shopParams = new GetShopParams(typeId);
                shopParams.setStore_ratings("desc");
                getData(true);
                break;
            case R.id.rbt_hot_new_shop_sort:
                page=1;
                shopParams = new GetShopParams(typeId);
                shopParams.setIs_new(1);
                getData(true);
                break;
            // Clear keeps the current ordering but drops the category by writing typeId 0 into the
            // existing parameters.
            case R.id.img_clear:
                typeId=0;
                keyWord="";
                editSearch.setText("");
                shopParams.setType_id(typeId);
                page=1;
                getData(true);
                break;
            case R.id.tv_search:
                String searchWord = MyTextUtil.getValueByEditText(editSearch);
                if (TextUtils.isEmpty(searchWord)) {
                    showInfo("请输入关键词");
                    return;
                }
                keyWord = searchWord;
                page=1;
                getData(true);
                break;
            case R.id.img_left_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search_shop;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Refresh and load-more pass false so the full-screen loading state is not shown over the
        // pull indicator.
        page=1;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The page is advanced before the request. For example, a load-more from page 2 asks for
        // page 3, and if that fails errorBack sets page back to 2.
        page++;
        getData(false);
    }

    /**
     * A failed load-more is rolled back, so the next one asks for the same page again.
     */
    @Override
    public void errorBack(String msg) {
        super.errorBack(msg);
        // The guard keeps page at 1 when a first-page request fails.
        if (page > 1) page--;
    }

    private void getData(boolean isShowLoading) {
        if (isShowLoading){
            loading.showLoading();
        }
        // Request type 1 is the tag dataBack matches on; the area id comes from the current area
        // bean.
        HttpClient.getInstance(getContext()).searchShopList(keyWord,getAreaBean().getArea_id(),shopParams,page,this,1);
    }

    @Override
    public void dataBack(Object data, int requestType) {
        super.dataBack(data, requestType);
        if (requestType==1){
            Debug.logI("搜索","返回："+data);
            List<ShopBean> shopList = MyGsonUtil.getBeanListByData(data, new TypeToken<List<ShopBean>>() {
            });
            // After paging to page 3, a refresh sets page to 1, so this clear makes the refreshed
            // result replace all three pages instead of adding to them.
            if (page==1){
                shopBeanList.clear();
            }
            shopBeanList.addAll(shopList);
            shopAdapter.notifyDataSetChanged();
            // Whether the list or the empty state shows depends on the merged list being
            // non-empty.
            Tools.showLoading(loading,shopBeanList.size()>0);
        }
    }

    @Override
    public void finishBack() {
        super.finishBack();
        // Called after each request ends and stops the pull-to-refresh or load-more animation.
        setRefreshComplete(refreshLayout);
    }
}
