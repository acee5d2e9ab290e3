// Stand-in for the SmartRefreshLayout 1.x library (not served by any registry here): pull to refresh / pull to load more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one content view. A downward drag while the content cannot scroll up fires onRefresh, an
 * upward drag while it cannot scroll down fires onLoadMore (with auto load more, reaching the end
 * by scrolling does too). A ProgressBar shows at the top or bottom until finishRefresh or
 * finishLoadMore ends the state.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0, REFRESH = 1, LOAD_MORE = -1;

    private final int slop;
    private final int trigger;
    private final ProgressBar progress;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean autoLoadMore = true;
    private int state = IDLE;
    private int pull = IDLE;
    private float downY;

    private final ViewTreeObserver.OnScrollChangedListener scrolled = () -> {
        View content = getChildAt(0);
        if (autoLoadMore && isShown() && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            start(LOAD_MORE);
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (48 * getResources().getDisplayMetrics().density);
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(progress);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrolled);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrolled);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        return true;
    }

    /**
     * Returns true once a drag is taken over as a pull.
     */
    private boolean track(MotionEvent event) {
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pull = IDLE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pull == IDLE && Math.abs(dy) > slop) {
                    int direction = dy > 0 ? REFRESH : LOAD_MORE;
                    if (canStart(direction) && !getChildAt(0).canScrollVertically(-direction)) {
                        pull = direction;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pull != IDLE && dy * pull > trigger) {
                    start(pull);
                }
                pull = IDLE;
                break;
            case MotionEvent.ACTION_CANCEL:
                pull = IDLE;
                break;
        }
        return pull != IDLE;
    }

    private boolean canStart(int direction) {
        return state == IDLE && (direction == REFRESH
                ? enableRefresh && refreshListener != null
                : enableLoadMore && loadMoreListener != null);
    }

    private void start(int direction) {
        if (!canStart(direction)) {
            return;
        }
        state = direction;
        // Unlike the SmartRefreshLayout library, which drags the content with the finger and draws
        // a header or footer view, this stub leaves the content where it is and shows only a
        // ProgressBar at the top or bottom edge until the matching finish call.
        progress.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | (direction == REFRESH ? Gravity.TOP : Gravity.BOTTOM)));
        progress.setVisibility(VISIBLE);
        if (direction == REFRESH) {
            refreshListener.onRefresh(this);
        } else {
            loadMoreListener.onLoadMore(this);
        }
    }

    private RefreshLayout finish(int direction) {
        if (state == direction) {
            state = IDLE;
            progress.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finish(REFRESH);
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finish(LOAD_MORE);
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        autoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }
}
