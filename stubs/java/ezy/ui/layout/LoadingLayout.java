// Stand-in for the czy1121 LoadingLayout library (not served by any registry here): content / loading / empty states.
package ezy.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The first child is the content. After inflation the loading state is shown; the empty and
 * loading views are inflated from the layouts set by id when first shown.
 */
public class LoadingLayout extends FrameLayout {

    private int emptyId;
    private int loadingId;
    private View content;
    private View empty;
    private View loading;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        showLoading();
    }

    public LoadingLayout setEmpty(int layoutId) {
        removeView(empty);
        empty = null;
        emptyId = layoutId;
        return this;
    }

    public LoadingLayout setLoading(int layoutId) {
        removeView(loading);
        loading = null;
        loadingId = layoutId;
        return this;
    }

    public void showContent() {
        show(content);
    }

    public void showEmpty() {
        if (empty == null) {
            empty = add(emptyId, false);
        }
        show(empty);
    }

    public void showLoading() {
        if (loading == null) {
            loading = add(loadingId, true);
        }
        show(loading);
    }

    /**
     * Inflates the layout, or without one a centred ProgressBar for loading and an empty View.
     */
    private View add(int layoutId, boolean isLoading) {
        View view;
        if (layoutId != 0) {
            view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        } else {
            view = isLoading ? new ProgressBar(getContext()) : new View(getContext());
            view.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        addView(view);
        return view;
    }

    private void show(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == shown ? VISIBLE : GONE);
        }
    }
}
