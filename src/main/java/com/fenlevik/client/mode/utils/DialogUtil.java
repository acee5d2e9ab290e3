package com.fenlevik.client.mode.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one progress dialog shown while a request runs.
 */
public class DialogUtil {

    private static final DialogUtil instance = new DialogUtil();
    private ProgressDialog dialog;
    private Context owner;

    public static DialogUtil getInstance() {
        return instance;
    }

    /**
     * Shows the dialog over an activity that is still alive; one already showing there stays.
     */
    public void showDialog(Context context) {
        // Same activity and still showing: a second request on this screen reuses the dialog.
        if (dialog != null && dialog.isShowing() && owner == context) {
            return;
        }
        // A dialog owned by another activity is closed first, so at most one exists.
        disMissDialog();
        // A non-activity context or a finishing activity can't host a window, and showing on it
        // would throw.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        owner = context;
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCanceledOnTouchOutside(false);
        try {
            dialog.show();
        } catch (RuntimeException e) {
            dialog = null;
        }
    }

    public void disMissDialog() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (RuntimeException ignored) {
                // the window is already gone
            }
            dialog = null;
            owner = null;
        }
    }
}
