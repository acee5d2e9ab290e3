/*
 * Hides the soft keyboard, either for a given view or for whatever has focus in an activity.
 */
package com.fenlevik.client.mode.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class BoardUtil {

    public static void closeBoardInActivity(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view the decor view's window token is used, so the keyboard still
        // closes.
        closeBoard(view != null ? view : activity.getWindow().getDecorView());
    }

    public static void closeBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
