package com.fenlevik.client;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlevik.client.mode.bean.AccountInfo;
import com.fenlevik.client.mode.utils.MyGsonUtil;
import com.fenlevik.client.mode.utils.PreferencesHelper;
import com.fenlevik.client.mode.utils.Tools;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import server.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the server replacement runs in-process on the port of R.string.base_url,
 * and the device reports a GPS fix near 北京大学 (the first seeded school).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected StubServer server;
    protected Application app;

    @Before
    public void startServerAndDevice() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The port comes from the app's own base URL, so its requests reach the stub without any
        // change to the app.
        server = StubServer.start(Uri.parse(app.getString(R.string.base_url)).getPort());
        setDeviceLocation(app);
        // Statics that outlive a test: ButterKnife takes a tap only after its re-enable runnable
        // has run on the main looper, an expired login holds toasts back, and screens of earlier
        // tests stay registered on the default EventBus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With the default instance dropped, the next EventBus.getDefault() builds a fresh bus
        // with no old subscribers.
        bus.set(null, null);
        Field taps = DebouncingOnClickListener.class.getDeclaredField("enabled");
        taps.setAccessible(true);
        // Taps are re-enabled in case an earlier test ended before the re-enable runnable ran.
        taps.setBoolean(null, true);
        Tools.openShowInfo();
    }

    /**
     * Static and package-private so AppStart sets the same fix without starting a server.
     */
    static void setDeviceLocation(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.99);
        fix.setLongitude(116.31);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Stores an account with a valid token for the phone, as a login does. */
    protected void login(String phone) {
        // Only token and mobile are set; the token comes from the running server, so it is
        // accepted.
        PreferencesHelper.getInstance().saveAccountInfo(MyGsonUtil.getBeanByJson(
                "{\"token\":\"" + server.tokenFor(phone) + "\",\"mobile\":\"" + phone + "\"}", AccountInfo.class));
    }

    /**
     * Places an order for the logged-in user with the submit params ConfirmOrderActivity sends; a
     * delivery order (delivery_type 0) gets a new address in 北京大学. Returns the order id.
     */
    protected int placeOrder(String params) {
        String token = PreferencesHelper.getInstance().getAccountInfo().getToken();
        JsonObject p = JsonParser.parseString(params).getAsJsonObject();
        // delivery_type must be present: get() returns null for a missing key and getAsInt then
        // throws.
        if (p.get("delivery_type").getAsInt() == 0) {
            // The new address's id is put into the params and replaces any address_id they already
            // had.
            p.add("address_id", server.call("/api/address/edit", token, JsonParser.parseString(
                    "{\"consignee\":\"张三\",\"mobile\":\"13700000009\",\"delivery_id\":101,\"address\":\"101室\"}")
                    .getAsJsonObject()).getAsJsonObject("data").get("address_id"));
        }
        JsonObject r = server.call("/api/order/submit", token, p);
        // The whole reply is the failure message, so a refused order shows the server's reason.
        assertTrue(r.toString(), r.get("code").getAsInt() == 200);
        return r.getAsJsonObject("data").get("order_id").getAsInt();
    }

    /** Idles the main looper until the condition holds (replies arrive on other threads). */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s; the condition is checked once more after the
        // loop so a last-round success still passes.
        for (int n = 0; n < 500 && !condition.getAsBoolean(); n++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        // setup() runs create, start, post-create, resume and visible, so the screen is ready for
        // taps.
        return controller.setup().get();
    }

    /** The next activity the app started, or null. */
    protected Intent nextStarted() {
        // Each call removes the intent it returns, so repeated calls walk the started activities
        // in order.
        return shadowOf(app).getNextStartedActivity();
    }

    /** A tap; ButterKnife takes the next one only after the main looper has run. */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A drag on a SmartRefreshLayout: direction 1 pulls down (refresh), -1 pulls up (load more). */
    protected static void pull(View refreshLayout, int direction) {
        long t = SystemClock.uptimeMillis();
        // Offsets from y=400: for direction 1 down at 400, moves to 460 and 600, up at 700;
        // direction -1 mirrors to 340, 200 and 100.
        int[][] steps = {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 200},
                {MotionEvent.ACTION_UP, 300}};
        for (int[] s : steps) {
            // All four events share one timestamp and x=100; only y changes.
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, s[0], 100, 400 + direction * s[1], 0));
        }
    }

    /** Whether a TextView with this text is shown under root (e.g. a LoadingLayout's empty view). */
    protected static boolean shows(View root, String text) {
        // A hidden TextView never matches, even with the right text.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) return true;
        for (int n = 0; root instanceof ViewGroup && n < ((ViewGroup) root).getChildCount(); n++) {
            if (shows(((ViewGroup) root).getChildAt(n), text)) return true;
        }
        return false;
    }
}
