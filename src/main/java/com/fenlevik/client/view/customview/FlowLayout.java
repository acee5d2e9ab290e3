/*
 * Measures every visible child with its margins, then flow packs them left to right. A child
 * starts a new row when it would pass the available width, or, in one-line mode, it and all later
 * children are hidden. flow runs twice with the same rules: in onMeasure it only sizes the rows,
 * and in onLayout it also places the children at the final width. The layout-params overrides make
 * sure every child carries MarginLayoutParams, which flow casts to.
 */
package com.fenlevik.client.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and wraps them into rows. In one-line mode only the children
 * that fit on the first row are shown; the rest get an empty frame.
 */
public class FlowLayout extends ViewGroup {

    /**
     * Set through setOneLine, which requests a new layout so the change takes effect.
     */
    private boolean oneLine;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOneLine(boolean oneLine) {
        this.oneLine = oneLine;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Each child is measured against the full parent spec with nothing marked as used,
                // so one child may claim the whole width.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        // With no width limit, every child fits on the first row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - padH;
        int[] size = flow(maxWidth, false);
        setMeasuredDimension(resolveSize(size[0] + padH, widthMeasureSpec),
                resolveSize(size[1] + padV, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the final width, which can differ from the measured one, so rows may break at other
        // points than in onMeasure.
        flow(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    /**
     * Places the measured children in rows no wider than maxWidth, laying them out if layout is
     * true. Returns the used width and height.
     */
    private int[] flow(int maxWidth, boolean layout) {
        int x = 0, y = 0, rowHeight = 0, width = 0;
        boolean hidden = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // x > 0 keeps a child wider than maxWidth from breaking before an empty row; it sits
            // alone on its own row instead. Example: maxWidth 100 and widths 40, 40, 40 give x 40
            // and 80, then 80 + 40 > 100 moves the third child to a new row at y = rowHeight.
            if (!hidden && x > 0 && x + w > maxWidth) {
                if (oneLine) {
                    // Once set, hidden stays set, so later children that are narrow enough to fit
                    // are hidden too.
                    hidden = true;
                } else {
                    y += rowHeight;
                    x = 0;
                    rowHeight = 0;
                }
            }
            if (hidden) {
                // A zero frame keeps a hidden child from showing at its last position.
                if (layout) child.layout(0, 0, 0, 0);
                continue;
            }
            if (layout) {
                int left = getPaddingLeft() + x + lp.leftMargin;
                int top = getPaddingTop() + y + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            x += w;
            rowHeight = Math.max(rowHeight, h);
            width = Math.max(width, x);
        }
        // The height is the finished rows plus the last row. With no visible children it is 0 by
        // 0.
        return new int[]{width, y + rowHeight};
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Params of any other type are turned into MarginLayoutParams by generateLayoutParams(p),
        // so the cast in flow holds.
        return p instanceof MarginLayoutParams;
    }
}
