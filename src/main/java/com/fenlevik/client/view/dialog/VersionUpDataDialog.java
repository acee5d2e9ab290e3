/*
 * Shows a new version's code with an update button and a cancel button. The version given to
 * initData is handed to the listener on update.
 */
package com.fenlevik.client.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.Version;

/**
 * Tells that a new version exists; 立即更新 hands the version to startUpDate.
 */
public class VersionUpDataDialog extends Dialog {

    public interface DialogClickListener {
        void startUpDate(Version version);
    }

    private final TextView tvVersion;
    private DialogClickListener listener;
    private Version version;

    public VersionUpDataDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_version_update);
        tvVersion = findViewById(R.id.tv_dialog_version);
        findViewById(R.id.tv_dialog_sure).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.startUpDate(version);
        });
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * Must be called with a non-null version before the dialog is used. Without it, update hands
     * the listener null.
     */
    public void initData(Version version) {
        this.version = version;
        // The version code is shown after a fixed label.
        tvVersion.setText("新版本号：" + version.getVersion_code());
    }

    public void setDialogClickListener(DialogClickListener listener) {
        this.listener = listener;
    }
}
