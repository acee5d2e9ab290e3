/*
 * Wraps Glide so callers pass a url string and an ImageView; each public loader builds
 * RequestOptions and funnels into load. The loaders differ only in the transform they apply: none,
 * 6 dp rounded corners, or a circle crop. Static helpers split comma-joined url strings and read
 * picked image uris out of a gallery result Intent.
 */
package com.fenlevik.client.mode.utils;

import android.content.ClipData;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.fenlevik.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Image loading through Glide; the placeholder also stands for an empty url or a failed load.
 */
public class ImageUtil {

    /**
     * Eager singleton; the class holds no per-call state, so one instance serves all callers.
     */
    private static final ImageUtil instance = new ImageUtil();

    public static ImageUtil getInstance() {
        return instance;
    }

    public void loadDefault(String url, ImageView imageView, int placeholderRes) {
        // The same drawable serves as placeholder while loading, as error image on failure and as
        // fallback when the model is null.
        load(url, imageView, new RequestOptions().placeholder(placeholderRes).error(placeholderRes).fallback(placeholderRes));
    }

    public void loadDefault(String url, ImageView imageView) {
        loadDefault(url, imageView, R.drawable.ic_image_error);
    }

    public void loadRound(String url, ImageView imageView, int placeholderRes) {
        // The corner radius is 6 dp converted with the view's own density, e.g. 18 px at density
        // 3.
        load(url, imageView, new RequestOptions().placeholder(placeholderRes).error(placeholderRes).fallback(placeholderRes)
                .transform(new RoundedCorners(DensityUtil.dp2px(imageView.getContext(), 6))));
    }

    public void loadCircle(String url, ImageView imageView) {
        // Circle crop with the default error drawable in all three roles.
        load(url, imageView, RequestOptions.circleCropTransform().placeholder(R.drawable.ic_image_error)
                .error(R.drawable.ic_image_error).fallback(R.drawable.ic_image_error));
    }

    private void load(String url, ImageView imageView, RequestOptions options) {
        try {
            // An empty url becomes null, so it takes the fallback drawable from the options rather
            // than starting a request.
            Glide.with(imageView.getContext()).load(TextUtils.isEmpty(url) ? null : url).apply(options).into(imageView);
        } catch (IllegalArgumentException e) {
            // the activity is already destroyed
        }
    }

    /**
     * The first picture of a comma-joined list.
     */
    public static void loadImageByStringRes(String joinedUrls, ImageView imageView) {
        List<String> list = getImgListBySplit(joinedUrls);
        // A null or blank input yields an empty list, and null is then loaded so the placeholder
        // shows.
        getInstance().loadDefault(list.isEmpty() ? null : list.get(0), imageView);
    }

    /**
     * The urls of a comma-joined string, never null.
     */
    public static List<String> getImgListBySplit(String joined) {
        List<String> list = new ArrayList<>();
        if (joined != null) {
            // Blank pieces are skipped and each kept piece is trimmed; e.g. "a.jpg, ,b.jpg" gives
            // [a.jpg, b.jpg].
            for (String s : joined.split(",")) {
                if (!s.trim().isEmpty()) {
                    list.add(s.trim());
                }
            }
        }
        return list;
    }

    /**
     * The pictures picked in PictureSelectorUtil's gallery (uri strings), at most the number it
     * allowed; null if none.
     */
    public static List<String> getImageListByIntent(Intent data) {
        // No result Intent at all, such as when the picker was cancelled, gives null.
        if (data == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        ClipData clipData = data.getClipData();
        // A multi-pick result carries ClipData; the single data uri is read only when ClipData is
        // absent.
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                // Clip items without a uri are skipped, so the list may hold fewer entries than
                // getItemCount.
                if (clipData.getItemAt(i).getUri() != null) {
                    list.add(clipData.getItemAt(i).getUri().toString());
                }
            }
        } else if (data.getData() != null) {
            list.add(data.getData().toString());
        }
        // Picks beyond PictureSelectorUtil.maxSelectNum are cut from the end, keeping pick order;
        // e.g. 5 picks with a limit of 3 keep the first 3.
        while (list.size() > PictureSelectorUtil.maxSelectNum) {
            list.remove(list.size() - 1);
        }
        // An empty result becomes null, so callers test for null rather than for an empty list.
        return list.isEmpty() ? null : list;
    }
}
