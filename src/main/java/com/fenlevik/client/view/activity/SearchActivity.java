/*
 * Offers a keyword search screen that keeps a history of keywords, stored as a JSON list under the
 * "history_search_key" preference, and a list of popular words loaded for the current area. A
 * keyword from the editor, the search icon, a history label or a popular label opens
 * SearchShopActivity through goNext. Typed keywords are added to the history first, then saved,
 * and the labels are rebuilt by initHistory. Clearing the history goes through a confirmation
 * dialog whose confirm callback is dialogSure.
 */
package com.fenlevik.client.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.HotSearchBean;
import com.fenlevik.client.mode.utils.BoardUtil;
import com.fenlevik.client.mode.utils.ImmersionBarUtil;
import com.fenlevik.client.mode.utils.MyGsonUtil;
import com.fenlevik.client.mode.utils.MyTextUtil;
import com.fenlevik.client.mode.utils.PreferencesHelper;
import com.fenlevik.client.presenter.net.HttpClient;
import com.fenlevik.client.view.customview.FlowLayout;
import com.fenlevik.client.view.dialog.CommonDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.flow_hot_data)
    FlowLayout flowHotData;
    @BindView(R.id.flow_history_data)
    FlowLayout flowHistoryData;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.tv_hot_label)
    TextView tvHotLabel;
    @BindView(R.id.rl_history)
    RelativeLayout rlHistory;
    /**
     * Reloaded from preferences by every initHistory call. It is never null after initHistory,
     * because an empty or unreadable value becomes a new empty list.
     */
    private List<String> historyList;

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        hideTitleBar();
        flowHotData.setOneLine(false);
        flowHistoryData.setOneLine(false);
        ImmersionBarUtil.setDarkTextColor(getActivity(), true);
    }

    @Override
    public void initData() {
        initHistory();
        // Relies on getAreaBean returning an area, since its id selects the popular words. The
        // response comes back as tag 1.
        HttpClient.getInstance(getContext()).getHotSearch(getAreaBean().getArea_id(), this, 1);
    }

    @Override
    public void initListener() {
        super.initListener();
        editSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyword = MyTextUtil.getValueByEditText(editSearch);
                if (TextUtils.isEmpty(keyword)) {
                    showInfo("请输入关键字");
                    return true;
                }
                // Skips keywords already present, so repeats keep their first position. The full
                // list is then saved again.
                if (!historyList.contains(keyword)){
                    historyList.add(keyword);
                }
                PreferencesHelper.getInstance().put("history_search_key", MyGsonUtil.toJson(
                        historyList));
                // Rebuilds the history labels from the saved JSON before leaving the screen.
                initHistory();
                goNext(keyword);
            }
            return false;
        });
    }

    @OnClick({R.id.img_left_back, R.id.img_clear_history, R.id.img_search, R.id.img_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_clear:
                editSearch.setText("");
                break;
            case R.id.img_search:
                String keyword = MyTextUtil.getValueByEditText(editSearch);
                if (TextUtils.isEmpty(keyword)) {
                    showInfo("请输入关键字");
                    return;
                }
                if (!historyList.contains(keyword)){
                    historyList.add(keyword);
                }
                PreferencesHelper.getInstance().put("history_search_key", MyGsonUtil.toJson(
                        historyList));
                // Only this path closes the keyboard. The editor action path goes straight to the
                // next screen.
                BoardUtil.closeBoardInActivity(getActivity());
                initHistory();
                goNext(keyword);

                break;
            case R.id.img_left_back:
                finish();
                break;
            case R.id.img_clear_history:
                CommonDialog dialog = new CommonDialog(getContext());
                dialog.setTitle("是否清除搜索记录");
                // The activity itself receives the dialog's callbacks, so confirming runs
                // dialogSure below.
                dialog.setDialogClickListener(this);
                dialog.show();
                break;

            default:
                break;
        }
    }

    @Override
    public void dialogSure() {
        // Overwrites the stored history and redraws it. initHistory hides the section and resets
        // historyList when the stored value yields no entries.
        PreferencesHelper.getInstance().put("history_search_key", "");
        initHistory();
    }

    @Override
    public void dataBack(Object results, int statusTag) {
        super.dataBack(results, statusTag);
        List<HotSearchBean> lists;
        //热门搜索
        if (statusTag == 1) {

            lists = MyGsonUtil.getBeanListByJson(results, new TypeToken<List<HotSearchBean>>() {
            });

            // A missing or empty response hides the popular label and adds no labels.
            if (lists == null || lists.size() == 0) {
                tvHotLabel.setVisibility(View.GONE);
                return;
            }
            tvHotLabel.setVisibility(View.VISIBLE);
            for (HotSearchBean hotSearchBean : lists) {

                TextView tvHot = (TextView) LayoutInflater.from(getContext())
                        .inflate(R.layout.common_label_layout, flowHotData, false);

                tvHot.setText(hotSearchBean.getSearch_word());
                flowHotData.addView(tvHot);
                // Popular words open the results directly and are not added to the history.
                tvHot.setOnClickListener(view -> goNext(hotSearchBean.getSearch_word()));
            }
        }
    }

    private void initHistory() {
        //搜索历史

        historyList = MyGsonUtil.getBeanListByJson(
                PreferencesHelper.getInstance().getString("history_search_key"), new TypeToken<List<String>>() {
                });
        if (historyList == null || historyList.size() == 0) {
            rlHistory.setVisibility(View.GONE);
            historyList = new ArrayList<>();
            // Old labels are removed even in the empty case, so a cleared history leaves nothing
            // behind.
            flowHistoryData.removeAllViews();
            return;
        }

        rlHistory.setVisibility(View.VISIBLE);
        flowHistoryData.removeAllViews();
        TextView tvHistory;
        // Labels follow list order, so the oldest keyword comes first. Each label searches its own
        // captured keyword.
        for (String s : historyList) {
            tvHistory = (TextView) LayoutInflater.from(getContext())
                    .inflate(R.layout.common_label_layout, flowHistoryData, false);

            tvHistory.setText(s);
            flowHistoryData.addView(tvHistory);
            tvHistory.setOnClickListener(view -> goNext(s));
        }
    }

    private void goNext(String keyword) {
        // Clears the editor before leaving. SearchShopActivity receives "from_search" as data_key1
        // and the keyword as data_key2.
        editSearch.setText("");

        Intent intent = new Intent(getContext(), SearchShopActivity.class);
        intent.putExtra("data_key1", "from_search");
        intent.putExtra("data_key2", keyword);
        startActivity(intent);
    }
}
