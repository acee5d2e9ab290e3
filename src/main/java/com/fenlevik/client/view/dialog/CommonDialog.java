/*
 * Keeps an optional data object and order number. When the sure button is tapped, it closes the
 * dialog and calls the listener overload that matches which of the two were set. Cancel closes the
 * dialog and calls dialogCancel. Both values persist until replaced, so a reused dialog keeps
 * them.
 */
package com.fenlevik.client.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.fenlevik.client.R;

/**
 * Confirm dialog with a title and 确定/取消. The sure button calls the DialogClickListener method that
 * matches what was set: dialogSure(data, order), dialogSure(data), dialogSure(order) or dialogSure().
 */
public class CommonDialog extends Dialog {

    public interface DialogClickListener {
        void dialogSure();

        void dialogSure(Object object);

        void dialogSure(int order);

        void dialogSure(Object object, int order);

        void dialogCancel();
    }

    private final TextView tvTitle;
    private DialogClickListener listener;
    private Object data;
    /**
     * Boxed so that null can mean the order was never set; it cannot be cleared once set.
     */
    private Integer order;

    public CommonDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common);
        tvTitle = findViewById(R.id.tv_dialog_title);
        findViewById(R.id.tv_dialog_sure).setOnClickListener(v -> {
            dismiss();
            if (listener == null) return;
            // Example: setData(item) alone leads to dialogSure(item). setOrder(3) alone leads to
            // dialogSure(3). With neither set, dialogSure() is called.
            if (data != null && order != null) {
                listener.dialogSure(data, order);
            } else if (data != null) {
                listener.dialogSure(data);
            } else if (order != null) {
                // The cast picks the int overload. An Integer argument would bind to
                // dialogSure(Object).
                listener.dialogSure((int) order);
            } else {
                listener.dialogSure();
            }
        });
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.dialogCancel();
        });
    }

    /** Sets the question shown (not the window title). */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setDialogClickListener(DialogClickListener listener) {
        this.listener = listener;
    }
}
