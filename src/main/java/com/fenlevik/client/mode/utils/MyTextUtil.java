package com.fenlevik.client.mode.utils;

import android.widget.EditText;

/**
 * 文本工具
 */
public class MyTextUtil {

    /**
     * The trimmed text of the field, never null.
     */
    public static String getValueByEditText(EditText editText) {
        // Leading and trailing spaces are dropped, so a field holding only spaces reads as empty.
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }
}
