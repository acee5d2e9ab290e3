package com.fenlevik.client.mode.bean;

/**
 * A hot search word.
 */
public class HotSearchBean {
    /**
     * Only search_word is read from each entry.
     */
    private String search_word;

    public String getSearch_word() {
        return search_word;
    }
}
