/*
 * Fetches an update apk over HTTP and opens the system installer on it. updateApk checks the url,
 * picks the target file, then runs download on a new thread and posts the outcome back to the main
 * looper, where install or a failure toast runs. download writes the whole response body to the
 * file and returns a success flag; install exposes the file through a FileProvider content uri.
 */
package com.fenlevik.client.mode.downapk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.fenlevik.client.mode.utils.Tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new apk and hands it to the package installer.
 */
public class InstallUtils {

    /**
     * Must match the authority of the FileProvider declared for this app, or getUriForFile throws
     * and install reports failure.
     */
    public static final String AUTHORITY = "com.fenlevik.client.fileprovider";

    /**
     * Downloads apkUrl on a background thread into the app's files (external if available, else
     * cache), then starts the installer on it. An empty url only shows a message.
     */
    public static void updateApk(Activity activity, final String apkUrl) {
        if (TextUtils.isEmpty(apkUrl)) {
            Tools.ShowInfo("下载地址无效");
            return;
        }
        final Context context = activity.getApplicationContext();
        // getExternalFilesDir returns null when shared storage is unavailable, hence the cache-dir
        // fallback; the fixed name update.apk means each download overwrites the previous one.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        final File file = new File(dir != null ? dir : context.getCacheDir(), "update.apk");
        Tools.ShowInfo("正在下载新版本");
        // Network I/O is not allowed on the main thread, so the download runs on a plain
        // background thread.
        new Thread(() -> {
            final boolean ok = download(apkUrl, file);
            // Starting the installer and showing toasts happen back on the main thread through a
            // Handler bound to the main looper.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (ok) {
                    install(context, file);
                } else {
                    Tools.ShowInfo("下载失败");
                }
            });
        }).start();
    }

    static boolean download(String apkUrl, File file) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(apkUrl).openConnection();
            // A connect taking over 15 s, or any single read stalling over 30 s, throws and makes
            // the download fail.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Only status 200 counts as success; any other status returns false before the file is
            // touched.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // Creates the target folder if absent; the mkdirs result is ignored, since a real
            // failure surfaces when the output stream opens.
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // Runs on every path, success, early return or exception, so the connection is always
            // released.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    static void install(Context context, File file) {
        try {
            Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK is required because the activity is started from the application context;
            // READ_URI_PERMISSION lets the installer read the content uri.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Tools.ShowInfo("安装失败");
        }
    }
}
