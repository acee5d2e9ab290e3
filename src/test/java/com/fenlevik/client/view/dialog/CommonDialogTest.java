/*
 * Checks which DialogClickListener method CommonDialog calls when a button is clicked, depending
 * on whether data, an order, both or neither were set. Each listener method writes its name and
 * arguments into called, so one string compare tells which overload ran and with which values.
 */
package com.fenlevik.client.view.dialog;

import android.app.Activity;

import com.fenlevik.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {

    /**
     * A bare Activity taken through setup() hosts the dialogs.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private String called;

    private final CommonDialog.DialogClickListener listener = new CommonDialog.DialogClickListener() {
        public void dialogSure() { called = "sure()"; }
        public void dialogSure(Object o) { called = "sure(" + o + ")"; }
        public void dialogSure(int order) { called = "sure(" + order + ")"; }
        public void dialogSure(Object o, int order) { called = "sure(" + o + "," + order + ")"; }
        public void dialogCancel() { called = "cancel"; }
    };

    /** Builds a dialog with what is not null set, shows it and clicks the button. */
    private CommonDialog click(Object data, Integer order, int button) {
        // A new dialog for every click, so data or an order set in an earlier call never carries
        // over.
        CommonDialog dialog = new CommonDialog(activity);
        dialog.setTitle("是否删除");
        if (data != null) dialog.setData(data);
        if (order != null) dialog.setOrder(order);
        dialog.setDialogClickListener(listener);
        dialog.show();
        dialog.findViewById(button).performClick();
        return dialog;
    }

    @Test
    public void sureCallsTheOverloadMatchingWhatWasSet() {
        click(null, null, R.id.tv_dialog_sure);
        assertEquals("sure()", called);
        click("a", null, R.id.tv_dialog_sure);
        assertEquals("sure(a)", called);
        click(null, 2, R.id.tv_dialog_sure);
        assertEquals("sure(2)", called);
        // Clicking sure also dismisses the dialog.
        assertFalse(click("a", 1, R.id.tv_dialog_sure).isShowing());
        assertEquals("sure(a,1)", called);
    }

    @Test
    public void cancelCallsDialogCancel() {
        // Cancel dismisses the dialog and calls dialogCancel even with both data and an order set.
        assertFalse(click("a", 1, R.id.tv_dialog_cancel).isShowing());
        assertEquals("cancel", called);
    }
}
