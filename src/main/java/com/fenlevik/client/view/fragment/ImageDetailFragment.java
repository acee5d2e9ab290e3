/*
 * Shows one image from a URL in a full-screen ImageView, with an error image if loading fails. A
 * tap closes the activity that hosts it.
 */
package com.fenlevik.client.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.utils.ImageUtil;

/**
 * One full-screen image of PagerImageActivity; a tap closes the viewer.
 */
public class ImageDetailFragment extends Fragment {

    /**
     * The URL is kept in the arguments, which survive the fragment being re-created.
     */
    public static ImageDetailFragment newInstance(String url) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data_key1", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be an ImageView, because it is cast to one directly.
        ImageView imageView = (ImageView) inflater.inflate(R.layout.fragment_image_detail, container, false);
        // The arguments must be present, which newInstance ensures.
        ImageUtil.getInstance().loadDefault(getArguments().getString("data_key1"), imageView, R.drawable.ic_image_error);
        // This finishes the whole host activity, not just this page.
        imageView.setOnClickListener(v -> getActivity().finish());
        return imageView;
    }
}
