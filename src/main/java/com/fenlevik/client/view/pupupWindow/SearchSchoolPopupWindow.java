/*
 * Lets the user search areas by name in a popup and returns the tapped one to a
 * PopupWindowListener. initView sets up the list and at once requests the full list. After that,
 * every text change and the search button send a new request through HttpClient with request code
 * 1. Results arrive in dataBack, which keeps only areas of type 0 and refreshes the adapter.
 * Tapping an item reports it and closes the popup.
 */
package com.fenlevik.client.view.pupupWindow;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.AreaBean;
import com.fenlevik.client.mode.utils.BoardUtil;
import com.fenlevik.client.mode.utils.MyGsonUtil;
import com.fenlevik.client.mode.utils.MyTextUtil;
import com.fenlevik.client.mode.utils.Tools;
import com.fenlevik.client.presenter.net.HttpClient;
import com.fenlevik.client.view.adapter.AreaAdapter;
import com.google.gson.reflect.TypeToken;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchSchoolPopupWindow extends BasePopupWindow implements AreaAdapter.AdapterListener {


    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.lv_data)
    ListView lvData;
    @BindView(R.id.loading)
    LoadingLayout loading;
    /**
     * areaBeanList and areaAdapter are created in initView, which runs from the base constructor.
     * They have no initializer here; adding one would reset them after initView and leave the
     * adapter holding a different list.
     */
    private List<AreaBean> areaBeanList;
    private AreaAdapter areaAdapter;
    private PopupWindowListener listener;


    public SearchSchoolPopupWindow(Activity activity) {
        super(activity);
    }


    @Override
    public void initView() {
        super.initView();
        areaBeanList = new ArrayList<>();
        areaAdapter = new AreaAdapter(getActivity(), areaBeanList);
        areaAdapter.setAdapterListener(this);
        lvData.setAdapter(areaAdapter);
        loading.setEmpty(R.layout.no_data_layout);

        // A null name asks for every area, so the list is filled before any typing.
        searchSchool(null);
    }

    @Override
    public void initListener() {
        super.initListener();
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit sends a request. Clearing the box, including through img_clear, goes
                // back to the unfiltered query.
                if (TextUtils.isEmpty(s.toString())) {
                    searchSchool(null);
                } else {
                    searchSchool(s.toString());
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.popupwindow_appoint_rider_layout;
    }

    @OnClick({R.id.img_clear, R.id.img_left_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_clear:
                editSearch.setText("");
                break;
            case R.id.img_left_back:
                dismiss();
                break;
            case R.id.tv_search:
                String searchStr = MyTextUtil.getValueByEditText(editSearch);
                // The search button rejects an empty box with a prompt, and hides the keyboard
                // before querying.
                if (TextUtils.isEmpty(searchStr)) {
                    Tools.ShowInfo("请输入名称或手机号");
                    return;
                }
                BoardUtil.closeBoard(editSearch);
                searchSchool(searchStr);
                break;
        }
    }

    private void searchSchool(String areaName) {
        // The 1 passed here is the type that dataBack switches on.
        HttpClient.getInstance(getContext()).getAreaListWithParams(null, areaName, this, 1);
    }

    @Override
    public void itemOnClick(AreaBean bean, int position) {
        if (listener != null) {
            listener.selectArea(bean, position);
        }
        dismiss();
    }

    @Override
    public void dataBack(Object data, int type) {
        switch (type) {
            case 1:
                List<AreaBean> list = MyGsonUtil.getBeanListByJson(data, new TypeToken<List<AreaBean>>() {
                });
                areaBeanList.clear();
                // A null parse result empties the list but leaves the loading layout as it was.
                if (list == null) {
                    areaAdapter.notifyDataSetChanged();
                    return;
                }
                for (AreaBean bean : list) {
                    // Only areas of type 0 are shown; all others are left out of the results.
                    if (bean.getType() == 0) {
                        areaBeanList.add(bean);
                    }
                }
                areaAdapter.notifyDataSetChanged();
                Tools.showLoading(loading, areaBeanList.size() > 0);
                break;

        }
    }

    public interface PopupWindowListener {
        void selectArea(AreaBean bean, int position);
    }

    public void setPopupWindowListener(PopupWindowListener listener) {
        this.listener = listener;
    }
}
