package com.fenlevik.client.mode.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Opens the system image picker; the result comes back to the activity or fragment with request
 * code 188 and is read by ImageUtil.getImageListByIntent.
 */
public class PictureSelectorUtil {

    public static final int CHOOSE_REQUEST = 188;
    /** The count the last gallery allowed. */
    static int maxSelectNum = Integer.MAX_VALUE;

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelectorUtil(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelectorUtil getInstance(Activity activity) {
        return new PictureSelectorUtil(activity, null);
    }

    public static PictureSelectorUtil getInstance(Fragment fragment) {
        return new PictureSelectorUtil(null, fragment);
    }

    /**
     * @param maxSelectNum how many more pictures may be picked; none opens nothing
     * @param flag         unused (single mode / camera in the original selector)
     */
    public void openGallery(int maxSelectNum, boolean flag) {
        if (maxSelectNum <= 0) {
            return;
        }
        PictureSelectorUtil.maxSelectNum = maxSelectNum;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        try {
            if (fragment != null) {
                fragment.startActivityForResult(intent, CHOOSE_REQUEST);
            } else {
                activity.startActivityForResult(intent, CHOOSE_REQUEST);
            }
        } catch (ActivityNotFoundException e) {
            Tools.ShowInfo("没有可用的相册");
        }
    }
}
