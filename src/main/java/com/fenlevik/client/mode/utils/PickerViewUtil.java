/*
 * Builds platform dialogs for choosing options and reports the choice to a PickerBack. The
 * single-list pickers share singleList to build the radio list and answer to read the checked row
 * when OK is pressed. The two-level pickers go through showTwoLevel, which places two NumberPicker
 * wheels side by side and refills the second whenever the first changes. An out-of-range
 * preselection checks no row in a list and falls back to the first entry in a wheel.
 */
package com.fenlevik.client.mode.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.fenlevik.client.presenter.myInterface.PickerBack;

import java.util.Collections;
import java.util.List;

/**
 * Pickers as platform dialogs, answering through PickerBack.
 */
public class PickerViewUtil {

    /**
     * Delivery or pickup time: hours beside their minutes; answers (hour + minute, i1, i2), e.g.
     * "14点30分", and for entry 0 (the immediate option) its text alone.
     */
    public static void showOptionsOrderFinishTime(List<String> hours, List<List<String>> minutes, Context context,
                                                  PickerBack back, int sel1, int sel2) {
        // With firstAlone set, index 0 of hours answers with its own text and ignores the minute
        // wheel, yet it still needs a non-empty minute list at index 0, or OK does nothing.
        showTwoLevel("选择时间", hours, minutes, context, back, sel1, sel2, true);
    }

    /**
     * Two levels (e.g. building and floor); answers (option1 + option2, i1, i2).
     */
    public static void showOptionsList(List<String> options1, List<List<String>> options2, Context context,
                                       PickerBack back, int sel1, int sel2) {
        // firstAlone is off, so every answer joins both texts, even for the first entry.
        showTwoLevel("请选择", options1, options2, context, back, sel1, sel2, false);
    }

    /**
     * One list; answers (item, index, requestCode).
     */
    public static void showOptionsList(String title, List<String> items, Context context, PickerBack back,
                                       int sel, int requestCode) {
        // Cancel only closes the dialog; nothing is reported for it.
        singleList(title, items, context, sel)
                .setPositiveButton("确定", (d, w) -> answer(d, items, i -> back.optionsBack(items.get(i), i, requestCode)))
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * One list; answers (item, index).
     */
    public static void showOptionsList(String title, List<String> items, Context context, PickerBack back, int sel) {
        // Same as the requestCode overload but calls the two-argument optionsBack.
        singleList(title, items, context, sel)
                .setPositiveButton("确定", (d, w) -> answer(d, items, i -> back.optionsBack(items.get(i), i)))
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * One list with own button texts; OK answers (item, index, requestCode), the cancel button
     * optionCancel(requestCode).
     */
    public static void showCustomOptionsList(String title, String okText, String cancelText, List<String> items,
                                             Context context, PickerBack back, int sel, int requestCode) {
        // optionCancel runs only for the cancel button; closing the dialog with back or an outside
        // touch reports nothing.
        singleList(title, items, context, sel)
                .setPositiveButton(okText, (d, w) -> answer(d, items, i -> back.optionsBack(items.get(i), i, requestCode)))
                .setNegativeButton(cancelText, (d, w) -> back.optionCancel(requestCode))
                .show();
    }

    /**
     * Lets answer be shared by overloads that call different PickerBack methods.
     */
    private interface IndexBack {
        void back(int index);
    }

    private static AlertDialog.Builder singleList(String title, List<String> items, Context context, int sel) {
        // -1 checks no row, so pressing OK without touching the list reports nothing.
        int checked = sel >= 0 && sel < items.size() ? sel : -1;
        // A null click listener means tapping a row only checks it; the dialog stays open until a
        // button is pressed.
        return new AlertDialog.Builder(context).setTitle(title)
                .setSingleChoiceItems(items.toArray(new String[0]), checked, null);
    }

    /** Calls back with the checked row, if any. */
    private static void answer(DialogInterface dialog, List<String> items, IndexBack back) {
        // The checked position is read from the dialog's ListView at the moment OK is pressed, not
        // when the row was tapped.
        int index = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
        if (index >= 0 && index < items.size()) {
            back.back(index);
        }
    }

    private static void showTwoLevel(String title, List<String> options1, List<List<String>> options2, Context context,
                                     PickerBack back, int sel1, int sel2, boolean firstAlone) {
        // An empty first level shows no dialog and never calls back.
        if (options1.isEmpty()) {
            return;
        }
        NumberPicker picker1 = new NumberPicker(context);
        NumberPicker picker2 = new NumberPicker(context);
        // An out-of-range sel1 falls back to 0, so the second wheel is filled from a valid parent.
        int first = clamp(sel1, options1.size());
        fill(picker1, options1, first);
        // sel2 is clamped inside fill against the size of this child list.
        fill(picker2, children(options2, first), sel2);
        // Moving the first wheel refills the second and resets it to its first entry, since the
        // new child list may be shorter.
        picker1.setOnValueChangedListener((p, oldVal, newVal) -> fill(picker2, children(options2, newVal), 0));
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 gives each wheel half of the row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        layout.addView(picker1, params);
        layout.addView(picker2, params);
        new AlertDialog.Builder(context).setTitle(title).setView(layout)
                .setPositiveButton("确定", (d, w) -> {
                    // getValue is the list index because fill sets the minimum to 0.
                    int i1 = picker1.getValue();
                    List<String> second = children(options2, i1);
                    // A first entry without children (absent or null list) shows a blank wheel,
                    // and OK then closes the dialog with no callback.
                    if (second.isEmpty()) {
                        return;
                    }
                    int i2 = picker2.getValue();
                    // e.g. texts "A" and "B" at i1 = 1 give "AB"; with firstAlone and i1 = 0, only
                    // options1.get(0) is sent.
                    String text = firstAlone && i1 == 0 ? options1.get(0) : options1.get(i1) + second.get(i2);
                    back.optionsBack(text, i1, i2);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private static List<String> children(List<List<String>> options2, int index) {
        // An index beyond options2, or a null entry, gives an empty list rather than throwing.
        List<String> list = index < options2.size() ? options2.get(index) : null;
        return list == null ? Collections.<String>emptyList() : list;
    }

    private static void fill(NumberPicker picker, List<String> values, int sel) {
        // Displayed values are cleared before the range changes, so the wheel never indexes past
        // the old, possibly shorter, array.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // An empty list still gets the range 0..0, one slot.
        picker.setMaxValue(Math.max(values.size() - 1, 0));
        // A single blank string fills that slot, so the wheel has a value to show.
        picker.setDisplayedValues(values.isEmpty() ? new String[]{""} : values.toArray(new String[0]));
        picker.setValue(clamp(sel, values.size()));
        // Without wrapping, the wheel stops at both ends instead of cycling.
        picker.setWrapSelectorWheel(false);
    }

    private static int clamp(int index, int size) {
        // e.g. clamp(5, 3) gives 0 and clamp(2, 3) gives 2; a negative index also gives 0.
        return index < 0 || index >= size ? 0 : index;
    }
}
