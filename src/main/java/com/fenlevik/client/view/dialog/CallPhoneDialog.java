/*
 * Shows a phone number with a call button and a cancel button. The number given to setPhoneNumber
 * is both displayed and handed to the listener.
 */
package com.fenlevik.client.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.fenlevik.client.R;

/**
 * Asks whether to call a number; 呼叫 hands the number to startCallPhone.
 */
public class CallPhoneDialog extends Dialog {

    public interface DialogClickListener {
        void startCallPhone(String phone);
    }

    private final TextView tvTitle;
    private final TextView tvPhone;
    private DialogClickListener listener;
    private String phone;

    public CallPhoneDialog(Context context) {
        super(context);
        // Must come before setContentView, or the window feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_call_phone);
        tvTitle = findViewById(R.id.tv_dialog_title);
        tvPhone = findViewById(R.id.tv_dialog_phone);
        findViewById(R.id.tv_dialog_sure).setOnClickListener(v -> {
            dismiss();
            // The dialog closes first. If setPhoneNumber was never called, phone is null here.
            if (listener != null) listener.startCallPhone(phone);
        });
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * This String overload sets the text view, because the window has no title bar.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setPhoneNumber(String phone) {
        this.phone = phone;
        tvPhone.setText(phone);
    }

    public void setDialogClickListener(DialogClickListener listener) {
        this.listener = listener;
    }
}
