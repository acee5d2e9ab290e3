package com.fenlevik.client.mode.utils;

import android.app.Activity;
import android.content.Intent;

import com.fenlevik.client.view.activity.LoginActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The open activities, for finishing them together (after login, on exit).
 */
public class MyActivityGroup {

    /**
     * Static, so it holds every activity until removeActivity or finishAllActivity drops it.
     */
    private static final List<Activity> activities = new ArrayList<>();

    /**
     * Finished activities, and those of an earlier Application, are dropped on the way.
     */
    public static void addActivity(Activity activity) {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity a = iterator.next();
            if (a.isFinishing() || a.getApplication() != activity.getApplication()) {
                iterator.remove();
            }
        }
        // Adding the same activity twice keeps a single entry.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAllActivity() {
        // Iterates over a copy, so the list may change while activities finish.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Emptied even of entries that were already finishing.
        activities.clear();
    }

    public static void exitApp() {
        finishAllActivity();
    }

    /**
     * Login expired: the account is cleared, toasts are held back until a screen reopens them,
     * and LoginActivity opens with LOGIN_OUT_KEY so its back leads to MainActivity.
     */
    public static void loginOutTime(Activity activity) {
        PreferencesHelper.getInstance().clearAccountInfo();
        Tools.closeShowInfo();
        // With no activity the account is still cleared; only the login screen stays closed.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("data_key1", LoginActivity.LOGIN_OUT_KEY);
        activity.startActivity(intent);
    }
}
