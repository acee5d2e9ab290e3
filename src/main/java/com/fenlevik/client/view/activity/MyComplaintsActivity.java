/*
 * Lists the user's complaints. initView sets the title and the empty-state layout. initData builds
 * a row adapter over beanList and requests the list with request code 1. dataBack refills that
 * same list from the parsed reply and switches the loading layout by whether any rows came back.
 * The adapter holds the beanList instance itself, so the list must be changed in place and
 * followed by notifyDataSetChanged.
 */
package com.fenlevik.client.view.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.utils.MyGsonUtil;
import com.fenlevik.client.mode.utils.Tools;
import com.fenlevik.client.presenter.net.HttpClient;
import com.fenlevik.client.view.adapter.MyBaseAdapter;
import com.google.gson.reflect.TypeToken;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The complaints I submitted: reason type, time and text.
 */
public class MyComplaintsActivity extends BaseActivity {
    /**
     * Type 0 delivery, 1 food, 2 service, as ComplaintsFragment sends them.
     */
    private static final String[] TYPES = {"配送问题", "商品问题", "服务问题"};
    private LoadingLayout loading;
    /**
     * Shared with the adapter; it is cleared and refilled, never replaced, or the adapter would
     * keep showing the old list.
     */
    private final List<Complaint> beanList = new ArrayList<>();
    private MyBaseAdapter<Complaint> adapter;

    /**
     * One complaint of the getMyComplaints reply.
     */
    private static class Complaint {
        /**
         * Gson fills these by matching reply keys of the same names; type is an index into TYPES.
         */
        int type;
        String reason;
        String created_at;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_complaints;
    }

    @Override
    public void initView() {
        setTitle("我的投诉");
        loading = findViewById(R.id.loading);
        loading.setEmpty(R.layout.no_data_layout);
    }

    @Override
    public void initData() {
        adapter = new MyBaseAdapter<Complaint>(getContext(), beanList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled rows are reused, which is why every text field is set again below.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_text_row_layout, parent, false);
                }
                Complaint complaint = dataList.get(position);
                // A type outside 0..2, for example 3 or -1, gives an empty title instead of an
                // array index exception.
                String type = complaint.type >= 0 && complaint.type < TYPES.length ? TYPES[complaint.type] : "";
                ((TextView) convertView.findViewById(R.id.tv_row_title)).setText(type);
                ((TextView) convertView.findViewById(R.id.tv_row_value)).setText(complaint.created_at);
                ((TextView) convertView.findViewById(R.id.tv_row_detail)).setText(complaint.reason);
                return convertView;
            }
        };
        ((ListView) findViewById(R.id.lv_data)).setAdapter(adapter);
        HttpClient.getInstance(getContext()).getMyComplaints(this, 1);
    }

    @Override
    public void dataBack(Object o, int code) {
        super.dataBack(o, code);
        // A reply that cannot be parsed gives null, so the list ends up empty and the empty layout
        // is used.
        List<Complaint> list = MyGsonUtil.getBeanListByJson(o, new TypeToken<List<Complaint>>() {
        });
        beanList.clear();
        if (list != null) {
            beanList.addAll(list);
        }
        adapter.notifyDataSetChanged();
        // Receives true only when at least one complaint arrived.
        Tools.showLoading(loading, beanList.size() > 0);
    }
}
