/*
 * Checks that an update apk offered by the fake server reaches the package installer by two
 * routes. The first route is the version dialog that MainActivity shows when the server's version
 * code is one above the app's. The second is DownApkActivity started directly with the server's
 * download uri. Both routes finish through installerGets, which checks the started install intent
 * and the file written under the app's external downloads directory.
 */
package com.fenlevik.client.swit;

import android.content.Intent;
import android.os.Environment;

import com.fenlevik.client.JobTest;
import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.AreaBean;
import com.fenlevik.client.mode.utils.MyGsonUtil;
import com.fenlevik.client.mode.utils.PreferencesHelper;
import com.fenlevik.client.mode.utils.Tools;
import com.fenlevik.client.view.activity.MainActivity;
import com.fenlevik.client.view.dialog.VersionUpDataDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18: the version dialog and DownApkActivity both download the apk and start the installer on it. */
public class DownApkActivityTest extends JobTest {

    /**
     * Asserts that the install intent uses the apk mime type and a content uri whose last segment
     * is the downloaded file's name, and that the file holds the server's stub body.
     */
    private void installerGets(File apk) throws Exception {
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals("stub apk", new String(Files.readAllBytes(apk.toPath())));
        assertEquals(apk.getName(), install.getData().getLastPathSegment());
    }

    @Test
    public void dialogAndDownApkActivityInstallTheServersApk() throws Exception {
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        server.data.getAsJsonObject("version").addProperty("version_code", Tools.getCurrentVersionCode() + 1);
        PreferencesHelper.getInstance().saveAreaBean(MyGsonUtil.getBeanByJson("{\"area_id\":1,\"address\":\"北京大学\"}", AreaBean.class));
        start(MainActivity.class, new Intent(app, MainActivity.class));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VersionUpDataDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure).performClick();
        installerGets(apk);

        // Deleting the first download means the later content check can only pass if
        // DownApkActivity wrote the file again.
        assertTrue(apk.delete());
        start(DownApkActivity.class, new Intent(app, DownApkActivity.class)
                .putExtra("data_key1", server.data.getAsJsonObject("version").get("uri").getAsString()));
        installerGets(apk);
    }
}
