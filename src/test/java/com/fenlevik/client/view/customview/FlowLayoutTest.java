/*
 * Checks how FlowLayout wraps three 40 x 20 children in an exact 100 px width with unbounded
 * height. In wrapping mode the third child moves to a second row; in one-line mode the layout is
 * one row high and the child that does not fit is laid out with zero size.
 */
package com.fenlevik.client.view.customview;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {

    private FlowLayout flow;

    /** Three 40x20 children in a 100 px wide layout: two fit on a row. */
    @Before
    public void setUp() {
        flow = new FlowLayout(RuntimeEnvironment.getApplication(), null);
        for (int i = 0; i < 3; i++) {
            flow.addView(new View(RuntimeEnvironment.getApplication()), new ViewGroup.MarginLayoutParams(40, 20));
        }
    }

    private void measureAndLayout() {
        // Width is exactly 100 and height is unspecified, so the measured height is the layout's
        // own total of its rows.
        flow.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, flow.getMeasuredWidth(), flow.getMeasuredHeight());
    }

    @Test
    public void wrapsChildrenThatDoNotFitIntoANewRow() {
        flow.setOneLine(false);
        measureAndLayout();
        // Two rows of 20 give 40: child 1 sits at x 40, right after child 0, and child 2 starts
        // the second row at x 0, y 20.
        assertEquals(40, flow.getMeasuredHeight());
        assertEquals(40, flow.getChildAt(1).getLeft());
        assertEquals(0, flow.getChildAt(1).getTop());
        assertEquals(0, flow.getChildAt(2).getLeft());
        assertEquals(20, flow.getChildAt(2).getTop());
    }

    @Test
    public void oneLineShowsOnlyTheFirstRow() {
        flow.setOneLine(true);
        measureAndLayout();
        assertEquals(20, flow.getMeasuredHeight());
        assertEquals(40, flow.getChildAt(1).getWidth());
        // The third child would need x 80 to 120, past 100, so in one-line mode it gets 0 by 0.
        assertEquals(0, flow.getChildAt(2).getWidth());
        assertEquals(0, flow.getChildAt(2).getHeight());
    }
}
