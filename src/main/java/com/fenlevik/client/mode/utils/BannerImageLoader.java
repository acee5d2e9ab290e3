/*
 * Adapts the banner library's image loader to ImageUtil: each path object is turned into its
 * string form and loaded with the default placeholder.
 */
package com.fenlevik.client.mode.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

/**
 * Banner pictures (url strings) through ImageUtil.
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // A null path is passed on as null, which ImageUtil shows as the placeholder.
        ImageUtil.getInstance().loadDefault(path == null ? null : path.toString(), imageView);
    }
}
