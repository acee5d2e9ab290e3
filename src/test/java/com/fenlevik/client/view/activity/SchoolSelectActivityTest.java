/*
 * Covers the first start: MainActivity, started before any school is saved, opens
 * SchoolSelectActivity. That screen fills its nearby, hot and search lists from the stub server
 * and takes its location label from the shadowed Geocoder. The test reads the label and nearby
 * list at the starting location, then sets a GPS fix and restarts location, then searches by name
 * and picks a row. The pick is stored in PreferencesHelper and the screen finishes with RESULT_OK.
 * Delivering that result to MainActivity makes it show the school and load 3 shops.
 */
package com.fenlevik.client.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlevik.client.JobTest;
import com.fenlevik.client.R;
import com.fenlevik.client.mode.utils.PreferencesHelper;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2: the first start asks for a school; the pick is stored and the home feed loads for it. */
@Config(shadows = SchoolSelectActivityTest.PlaceGeocoder.class)
public class SchoolSelectActivityTest extends JobTest {

    /** A geocoder that knows one address. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        @Implementation
        protected static boolean isPresent() {
            // Reporting the geocoder present lets the app ask it for addresses.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address a = new Address(Locale.CHINA);
            a.setSubLocality("海淀区");
            a.setThoroughfare("颐和园路");
            // Latitudes above 40 get 1号 and all others 5号, so the label tells which fix was
            // geocoded: 40.003 gives 海淀区颐和园路1号.
            a.setSubThoroughfare(lat > 40 ? "1号" : "5号");
            return Collections.singletonList(a);
        }
    }

    private static String first(ListView list) {
        // Each row of these lists is read as a TextView itself.
        return ((TextView) list.getAdapter().getView(0, null, list)).getText().toString();
    }

    @Test
    public void firstStartPicksASchoolAndHomeLoadsForIt() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        // The school picker is the first activity MainActivity starts, and its intent is kept so
        // the result can be delivered against it later.
        Intent pick = nextStarted();
        assertEquals(SchoolSelectActivity.class.getName(), pick.getComponent().getClassName());
        SchoolSelectActivity school = start(SchoolSelectActivity.class, pick);
        TextView label = school.findViewById(R.id.tv_current_location);
        ListView near = school.findViewById(R.id.lv_near_school);
        ListView hot = school.findViewById(R.id.lv_hot_school);
        waitFor(() -> near.getAdapter().getCount() > 0 && hot.getAdapter().getCount() > 0);
        // The label joins sub-locality, thoroughfare and sub-thoroughfare, and 5号 means the
        // starting location is not above latitude 40.
        assertEquals("海淀区颐和园路5号", label.getText().toString());
        assertEquals("北京大学", first(near));
        assertEquals(3, hot.getAdapter().getCount());

        // restart location after moving next to 清华
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.003);
        fix.setLongitude(116.326);
        // The fix is set as the last known GPS location before the restart, so the restart can
        // read it.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        school.findViewById(R.id.tv_restart_location).performClick();
        waitFor(() -> "清华大学".equals(first(near)));
        assertEquals("海淀区颐和园路1号", label.getText().toString());

        // search by name: empty -> hint, then typed
        EditText edit = school.findViewById(R.id.edit_search);
        // Pressing search with an empty box raises a hint.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入学校名称", ShadowToast.getTextOfLatestToast());
        ListView found = school.findViewById(R.id.lv_search_school);
        edit.setText("工业");
        waitFor(() -> found.getAdapter().getCount() == 1);
        // a reply that cannot be read keeps the rows shown, and the list agrees with its adapter
        server.data.getAsJsonArray("areas").add(JsonParser.parseString("{\"address\":\"北京工业大学附中\",\"type\":\"附中\"}"));
        edit.setText("工业大学");
        // There is no change to wait for, so the main looper is idled 100 times with 10 ms sleeps,
        // about a second, for the reply to arrive and be handled.
        for (int n = 0; n < 100; n++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, found.getAdapter().getCount());
        // The ListView's own count must match the adapter's single row.
        assertEquals(1, found.getCount());
        found.getAdapter().getView(0, null, found).performClick();
        assertEquals("北京工业大学", PreferencesHelper.getInstance().getAreaBean().getAddress());
        assertTrue(school.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(school).getResultCode());

        // The result is delivered against the same pick intent that MainActivity started.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, null);
        TextView tvSchool = main.findViewById(R.id.tv_school);
        assertEquals("北京工业大学", tvSchool.getText().toString());
        android.support.v7.widget.RecyclerView shops = main.findViewById(R.id.lv_data);
        waitFor(() -> shops.getAdapter().getItemCount() == 3);
    }
}
