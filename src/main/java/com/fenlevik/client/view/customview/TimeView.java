package com.fenlevik.client.view.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Delivery countdown of the order details: shows the time left as mm:ss and "已超时" once it has
 * run out.
 */
public class TimeView extends TextView {

    public interface OnTimeEndListener {
        void onTimeEnd();
    }

    /** Shown when the time has run out. */
    protected String endText = "已超时";
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One fixed Runnable, so removeCallbacks in stop matches what tick posted.
     */
    private final Runnable tick = this::tick;
    private OnTimeEndListener listener;
    /** The end as SystemClock.elapsedRealtime() time. */
    private long end;

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Counts down to time ("yyyy-MM-dd HH:mm:ss", e.g. the order's created_at) plus minutes. An
     * unparsable time shows nothing. listener (may be null) hears when the time runs out.
     */
    public void start(String time, int minutes, OnTimeEndListener listener) {
        stop();
        // A null time throws NullPointerException and an unparsable one ParseException. Both show
        // empty text with no countdown, and the listener is not called.
        try {
            // The time is read in the device's default time zone.
            long start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
            // The long literal keeps minutes * 60000 from overflowing int.
            start(start + minutes * 60000L, listener);
        } catch (ParseException | NullPointerException e) {
            setText("");
        }
    }

    /** Counts down to the wall-clock time endMillis. */
    public void start(long endMillis, OnTimeEndListener listener) {
        stop();
        this.listener = listener;
        // The wall-clock end becomes an elapsedRealtime end, so later changes to the system clock
        // do not shift the countdown. An end 90s from now gives elapsedRealtime() + 90000.
        end = SystemClock.elapsedRealtime() + endMillis - System.currentTimeMillis();
        tick();
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    private void tick() {
        long left = end - SystemClock.elapsedRealtime();
        // The end is reported once, since nothing is posted after it. An end already past shows
        // endText at once.
        if (left <= 0) {
            setText(endText);
            if (listener != null) listener.onTimeEnd();
            return;
        }
        // Rounds up, so 1200ms left shows 00:02 and 00:00 is never shown. Minutes are not capped:
        // 125 minutes shows 125:00.
        long seconds = (left + 999) / 1000;
        setText(String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60));
        // Wakes exactly when the shown second should drop. With 1200ms left, seconds is 2 and the
        // next tick comes in 200ms.
        handler.postDelayed(tick, left - (seconds - 1) * 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching ends the countdown, and reattaching does not restart it; start must be called
        // again.
        stop();
    }
}
