/*
 * Checks the two countdown views against Robolectric's paused main looper, whose idleFor advances
 * the fake clock so posted ticks run without real waiting. Each view gets an end callback that
 * counts into ends, so the tests can check the callback fires once.
 */
package com.fenlevik.client.view.customview;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TimeViewTest {

    /**
     * JUnit makes a new instance for each test, so ends starts at 0 in both tests.
     */
    private int ends;

    @Test
    public void payTimeCountsDownAsMinutesAndSecondsThenEnds() {
        PayTimeView view = new PayTimeView(RuntimeEnvironment.getApplication(), null);
        view.start(System.currentTimeMillis() + 90_000, () -> ends++);
        // The end time is 90 s ahead, shown as 01:30.
        assertEquals("01:30", view.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // After 31 s, 59 s remain, shown as 00:59.
        assertEquals("00:59", view.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // Another 60 s passes the end: the view shows the timeout text and the callback has run
        // once.
        assertEquals("支付超时", view.getText().toString());
        assertEquals(1, ends);
    }

    @Test
    public void deliveryTimeFromAPassedOrderTimeIsOverAtOnce() {
        TimeView view = new TimeView(RuntimeEnvironment.getApplication(), null);
        String created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() - 31 * 60_000));
        view.start(created, 30, () -> ends++);
        assertEquals("已超时", view.getText().toString());
        assertEquals(1, ends);
    }
}
