package com.fenlevik.client.view.adapter;

import android.content.Context;

import java.util.List;

/**
 * The shop's licence photos: the same grid and tap as comment photos.
 */
public class ShopZzAdapter extends NinePhotoAdapter {

    /**
     * Adds nothing to NinePhotoAdapter; only the type differs.
     */
    public ShopZzAdapter(Context context, List<String> dataList) {
        super(context, dataList);
    }
}
