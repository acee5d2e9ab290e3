package com.fenlevik.client.mode.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fenlevik.client.mode.bean.GoodsBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts screens with their arguments under "data_key1", "data_key2", ... in order. The
 * ...ForResult methods need an Activity context.
 */
public class SkipUtil {

    private final Context context;

    private SkipUtil(Context context) {
        this.context = context;
    }

    public static SkipUtil getInstance(Context context) {
        return new SkipUtil(context);
    }

    private Intent intent(Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public void startNewActivity(Class<?> cls) {
        context.startActivity(intent(cls));
    }

    public void startNewActivityForResult(Class<?> cls, int requestCode) {
        ((Activity) context).startActivityForResult(intent(cls), requestCode);
    }

    public void startNewActivityWithData(Class<?> cls, Serializable data) {
        context.startActivity(intent(cls).putExtra("data_key1", data));
    }

    public void startNewActivityWithDataForResult(Class<?> cls, String data, int requestCode) {
        ((Activity) context).startActivityForResult(intent(cls).putExtra("data_key1", data), requestCode);
    }

    public void startNewActivityWithDataForResult(Class<?> cls, Serializable data, int requestCode) {
        ((Activity) context).startActivityForResult(intent(cls).putExtra("data_key1", data), requestCode);
    }

    public void startNewActivityWithDataTwo(Class<?> cls, Serializable data1, Serializable data2) {
        context.startActivity(intent(cls).putExtra("data_key1", data1).putExtra("data_key2", data2));
    }

    public void startNewActivityWithDataTwo(Class<?> cls, List<GoodsBean> list, int index) {
        context.startActivity(intent(cls).putExtra("data_key1", new ArrayList<>(list)).putExtra("data_key2", index));
    }

    public void startNewActivityWithDataTwoForResult(Class<?> cls, String data1, Serializable data2, int requestCode) {
        ((Activity) context).startActivityForResult(intent(cls).putExtra("data_key1", data1).putExtra("data_key2", data2), requestCode);
    }
}
