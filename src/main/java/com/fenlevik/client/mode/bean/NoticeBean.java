/*
 * A notice carries only its title string, which is null until filled.
 */
package com.fenlevik.client.mode.bean;

/**
 * A home notice.
 */
public class NoticeBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
