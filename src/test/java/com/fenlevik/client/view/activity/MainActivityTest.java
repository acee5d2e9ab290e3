/*
 * Starts MainActivity with a stored area and checks its startup. A server version one above the
 * app's raises VersionUpDataDialog and the location and config are stored, while an equal version
 * raises no such dialog. Tabs that need a login start LoginActivity while home stays checked, and
 * a second back press finishes the activity.
 */
package com.fenlevik.client.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;

import com.fenlevik.client.JobTest;
import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.AreaBean;
import com.fenlevik.client.mode.utils.MyGsonUtil;
import com.fenlevik.client.mode.utils.PreferencesHelper;
import com.fenlevik.client.mode.utils.Tools;
import com.fenlevik.client.view.dialog.VersionUpDataDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J1: the app starts on the home tab. */
public class MainActivityTest extends JobTest {

    /**
     * Each test stores the same area before MainActivity starts.
     */
    private MainActivity startMain() {
        PreferencesHelper.getInstance().saveAreaBean(MyGsonUtil.getBeanByJson("{\"area_id\":1,\"address\":\"北京大学\",\"type\":0}", AreaBean.class));
        return start(MainActivity.class, new Intent(app, MainActivity.class));
    }

    @Test
    public void startStoresLocationAndConfigAndOffersANewerVersion() throws Exception {
        server.data.getAsJsonObject("version").addProperty("version_code", Tools.getCurrentVersionCode() + 1);
        MainActivity main = startMain();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VersionUpDataDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(39.99, PreferencesHelper.getInstance().getMyLocation().getLatitude(), 1e-6);
        assertFalse(PreferencesHelper.getInstance().getConfigList().isEmpty());
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.rbt_home)).isChecked());
    }

    @Test
    public void sameVersionShowsNoDialog() throws Exception {
        server.data.getAsJsonObject("version").addProperty("version_code", Tools.getCurrentVersionCode());
        startMain();
        // The version request goes out beside the config request; some more rounds let its reply in.
        int[] rounds = {0};
        // The condition holds only after the config is stored and the counter passes 30, so the
        // absence of a dialog is checked no earlier than that.
        waitFor(() -> PreferencesHelper.getInstance().getConfigList() != null && ++rounds[0] > 30);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Another kind of dialog may be showing, and only a version dialog fails the test.
        assertTrue(dialog == null || !(dialog instanceof VersionUpDataDialog));
    }

    @Test
    public void loginOnlyTabsOpenLoginAndKeepHome() {
        MainActivity main = startMain();
        main.findViewById(R.id.rbt_order).performClick();
        // The order tab needs a login, so its click starts LoginActivity instead of switching away
        // from home.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.rbt_home)).isChecked());
    }

    @Test
    public void secondBackWithinTwoSecondsExits() {
        MainActivity main = startMain();
        // The first back press does not finish the activity; the second, sent right after and so
        // within two seconds, does.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
