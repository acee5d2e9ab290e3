/*
 * Lets the user pick a school area from three lists: schools near the device's location, a list
 * loaded on start, and keyword search results. Requests go through HttpClient with tag 1 for the
 * location query, 2 for the initial list and 3 for keyword search. dataBack parses each response
 * into AreaBean entries, keeps only type 0, refills the matching list in place and notifies its
 * adapter. Choosing an entry saves it, sets RESULT_OK and finishes. The back key and the
 * dealDataThenFinishActivity path refuse to leave until getAreaBean returns an area.
 */
package com.fenlevik.client.view.activity;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.AreaBean;
import com.fenlevik.client.mode.utils.BoardUtil;
import com.fenlevik.client.mode.utils.Debug;
import com.fenlevik.client.mode.utils.ImmersionBarUtil;
import com.fenlevik.client.mode.utils.MyGsonUtil;
import com.fenlevik.client.mode.utils.MyTextUtil;
import com.fenlevik.client.mode.utils.PreferencesHelper;
import com.fenlevik.client.mode.utils.Tools;
import com.fenlevik.client.presenter.net.HttpClient;
import com.fenlevik.client.view.adapter.SchoolAdapter;
import com.fenlevik.client.view.customview.ShowAllListView;
import com.google.gson.reflect.TypeToken;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own location listener and as the adapter callback for all three lists, so every
 * list's selection arrives in selectArea.
 */
public class SchoolSelectActivity extends BaseActivity implements BDLocationListener, SchoolAdapter.AdapterListener {


    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.tv_current_location)
    TextView tvCurrentLocation;
    @BindView(R.id.ll_no_near_school)
    LinearLayout llNoNearSchool;
    @BindView(R.id.lv_near_school)
    ShowAllListView lvNearSchool;
    @BindView(R.id.lv_hot_school)
    ShowAllListView lvHotSchool;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.lv_search_school)
    ShowAllListView lvSearchSchool;
    @BindView(R.id.loading_search_school)
    LoadingLayout loading;

    /**
     * Shared with nearAdapter. dataBack tag 1 clears and refills this same instance, so the
     * adapter's reference stays valid.
     */
    private List<AreaBean> nearList;

    private SchoolAdapter nearAdapter;

    /**
     * Shared with hotAdapter and replaced only in content (clear plus addAll), never reassigned.
     */
    private List<AreaBean> hotSchoolList;

    private SchoolAdapter hotAdapter;

    private SchoolAdapter searchAdapter;

    /**
     * Shared with searchAdapter and refilled in place by dataBack tag 3.
     */
    private List<AreaBean> searchList;

    private LocationClient locClient;

    @Override
    protected int getLayout() {
        return R.layout.activity_school_select;
    }

    @Override
    public void initView() {
        hideTitleBar();
        // Starts location before initData builds nearList. The tag 1 request is sent only from
        // onReceiveLocation, after a location arrives.
        registerLocation();
        loading.setEmpty(R.layout.no_data_layout);
        ImmersionBarUtil.setDarkTextColor(getActivity(), true);

    }


    @Override
    public void initData() {
        nearList = new ArrayList<>();
        nearAdapter = new SchoolAdapter(getContext(), nearList);
        lvNearSchool.setAdapter(nearAdapter);
        nearAdapter.setAdapterListener(this);

        hotSchoolList = new ArrayList<>();
        hotAdapter = new SchoolAdapter(getContext(), hotSchoolList);
        lvHotSchool.setAdapter(hotAdapter);
        hotAdapter.setAdapterListener(this);

        searchList = new ArrayList<>();
        searchAdapter = new SchoolAdapter(getContext(), searchList);
        lvSearchSchool.setAdapter(searchAdapter);
        searchAdapter.setAdapterListener(this);
        // Loads the initial list with tag 2 and no location or keyword. It is received by dataBack
        // through this activity.
        HttpClient.getInstance(getContext()).getAreaList(this, 2);

    }

    @Override
    public void initListener() {
        super.initListener();
        // An empty keyword shows a prompt and consumes the action. Otherwise a tag 3 search is
        // sent and false lets the default editor handling continue.
        editSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyword = MyTextUtil.getValueByEditText(editSearch);
                if (TextUtils.isEmpty(keyword)) {
                    showInfo("请输入学校名称");
                    return true;
                }
                HttpClient.getInstance(getContext()).getAreaListWithParams(null, keyword, getCallBack(), 3);
            }
            return false;
        });


        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Each non-empty edit sends its own tag 3 request, so typing "ab" sends one for
                // "a" and one for "ab". Clearing the text only switches panels and leaves
                // searchList as it was.
                String keyword = editable.toString();
                if (TextUtils.isEmpty(keyword)) {
                    llLocation.setVisibility(View.VISIBLE);
                    llSearch.setVisibility(View.GONE);
                } else {
                    llSearch.setVisibility(View.VISIBLE);
                    llLocation.setVisibility(View.GONE);
                    HttpClient.getInstance(getContext()).getAreaListWithParams(null, keyword, getCallBack(), 3);
                }

            }
        });
    }

    @OnClick({R.id.img_left_back, R.id.tv_restart_location, R.id.tv_search, R.id.img_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_clear:
                editSearch.setText("");
                break;
            case R.id.tv_search:
                // Only validates and hides the keyboard. The search request itself is already sent
                // by the text watcher as the text changes.
                String keyword = MyTextUtil.getValueByEditText(editSearch);
                if (TextUtils.isEmpty(keyword)) {
                    showInfo("请输入学校名称");
                    return;
                }

                BoardUtil.closeBoardInActivity(this);

                break;
            case R.id.tv_restart_location:
                // Stops the current client and starts a fresh one, so a new location triggers a
                // new tag 1 request.
                registerLocation();
                break;
            case R.id.img_left_back:
                // Finishes only when an area is already saved. Unlike the back key, it shows no
                // prompt otherwise and simply stays.
                AreaBean bean = getAreaBean();
                if (bean != null) {
                    BoardUtil.closeBoardInActivity(getActivity());
                    finish();
                }
                break;

            default:

                break;
        }
    }

    @Override
    public void dealDataThenFinishActivity() {
        super.dealDataThenFinishActivity();
        AreaBean bean = getAreaBean();
        if (bean == null) {
            showInfo("请选择校区");
            return;
        }

        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {

            // The back key is always consumed. It leaves only when an area exists, and every other
            // key goes to the base class.
            case KeyEvent.KEYCODE_BACK: // 监控/拦截/屏蔽返回键
                AreaBean bean = getAreaBean();
                if (bean == null) {
                    showInfo("请选择校区");
                    return true;
                }

                finish();

                return true;

        }

        return super.onKeyDown(keyCode, event);
    }

    private void registerLocation() {
        // Each call builds and starts a new client and registers this listener again; a restart
        // via tv_restart_location stops the previous client first.
        if (locClient != null) locClient.stop();
        locClient = new LocationClient(getContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Device_Sensors);//设置定位模式：仅使用设备
        // Asks for Baidu's bd09ll longitude and latitude, which onReceiveLocation forwards
        // unchanged.
        option.setCoorType("bd09ll");
        // The address is needed for the district, street and street number shown in
        // tvCurrentLocation.
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        locClient.setLocOption(option);
        locClient.registerLocationListener(this);
        locClient.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // locClient is always set by the time this runs, because initView calls registerLocation.
        locClient.stop();
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {

        String detailAddress = bdLocation.getDistrict() + bdLocation.getStreet() + bdLocation.getStreetNumber();
        tvCurrentLocation.setText(detailAddress);
        Debug.logI("定位", "内容：" + MyGsonUtil.toJson(bdLocation));

        // Sends longitude first, then latitude. For example, 116.4 and 39.9 give "116.4,39.9" for
        // the tag 1 request.
        String locationCode = bdLocation.getLongitude() + "," + bdLocation.getLatitude();
        HttpClient.getInstance(getContext()).getAreaListWithParams(locationCode, null, this, 1);
    }

    @Override
    public void dataBack(Object results, int statusTag) {

        super.dataBack(results, statusTag);
        List<AreaBean> lists;
        List<AreaBean> listData;
        switch (statusTag) {
            case 1:

                lists = MyGsonUtil.getBeanListByJson(results, new TypeToken<List<AreaBean>>() {
                });
                // An unreadable response leaves the list, its visibility and the adapter as they
                // were.
                if (lists == null) {
                    return;
                }
                // Cleared before refilling so a repeated location result replaces the near list
                // instead of adding to it.
                nearList.clear();

                for (AreaBean bean : lists) {
                    if (bean.getType() == 0) {
                        nearList.add(bean);
                    }
                }

                // With no type 0 entries, the placeholder replaces the list. For example, a
                // response holding only entries of type 1 ends here.
                if (nearList.size() < 1) {
                    llNoNearSchool.setVisibility(View.VISIBLE);
                    lvNearSchool.setVisibility(View.GONE);
                } else {

                    lvNearSchool.setVisibility(View.VISIBLE);
                    llNoNearSchool.setVisibility(View.GONE);
                    nearAdapter.notifyDataSetChanged();
                }

                break;

            case 2:
                lists = MyGsonUtil.getBeanListByJson(results, new TypeToken<List<AreaBean>>() {
                });
                // The filtered copy is built first. hotSchoolList is then emptied and refilled, so
                // a null parse leaves the old list untouched.
                listData = new ArrayList<>();
                if (lists == null) {
                    return;
                }

                for (int i = 0; i < lists.size(); i++) {
                    if (lists.get(i).getType() == 0) {
                        listData.add(lists.get(i));
                    }
                }

                hotSchoolList.clear();
                hotSchoolList.addAll(listData);
                hotAdapter.notifyDataSetChanged();

                break;
            case 3:
                List<AreaBean> areaBeans = MyGsonUtil.getBeanListByJson(results, new TypeToken<List<AreaBean>>() {
                });
                if (areaBeans == null) {
                    return;
                }
                searchList.clear();
                for (AreaBean bean : areaBeans) {
                    if (bean.getType() == 0) {
                        searchList.add(bean);
                    }
                }

                searchAdapter.notifyDataSetChanged();
                // Passes whether any type 0 result survived the filter. The empty layout set in
                // initView covers the false case.
                Tools.showLoading(loading, searchList.size() > 0);
                break;
        }
    }

    @Override
    public void selectArea(AreaBean bean) {
        BoardUtil.closeBoardInActivity(getActivity());
        PreferencesHelper.getInstance().saveAreaBean(bean);
        setResult(Activity.RESULT_OK);
        finish();
    }
}
