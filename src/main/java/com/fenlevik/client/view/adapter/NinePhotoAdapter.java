/*
 * Grid of image urls loaded through ImageUtil. Tapping a photo opens PagerImageActivity with a
 * copy of the whole url list under "data_key1" and the tapped index under "value_position".
 */
package com.fenlevik.client.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.utils.ImageUtil;
import com.fenlevik.client.view.activity.PagerImageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of photo urls; a tap opens all of them in PagerImageActivity at the tapped one.
 */
public class NinePhotoAdapter extends MyBaseAdapter<String> {

    public NinePhotoAdapter(Context context, List<String> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imgPhoto;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_nine_photo_layout, parent, false);
        }
        // Looked up on every bind, since this adapter keeps no holder.
        imgPhoto = convertView.findViewById(R.id.img_photo);
        ImageUtil.getInstance().loadDefault(dataList.get(position), imgPhoto);
        imgPhoto.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), PagerImageActivity.class);
            // Copied into an ArrayList because List itself is not Serializable, which putExtra
            // needs.
            intent.putExtra("data_key1", new ArrayList<>(dataList));
            intent.putExtra("value_position", position);
            getContext().startActivity(intent);
        });
        return convertView;
    }
}
