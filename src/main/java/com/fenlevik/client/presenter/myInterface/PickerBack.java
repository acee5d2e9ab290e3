package com.fenlevik.client.presenter.myInterface;

/**
 * Results of the pickers in PickerViewUtil.
 */
public interface PickerBack {
    /** Single list: the chosen text and its index. */
    void optionsBack(String text, int index);

    /** Two-level list: (option1, option2); single list with a request code: (index, code). */
    void optionsBack(String text, int i1, int i2);

    void optionsTimeBack(long time);

    void optionsTimeBack(long time, int code);

    /** The picker's cancel button. */
    void optionCancel(int code);
}
