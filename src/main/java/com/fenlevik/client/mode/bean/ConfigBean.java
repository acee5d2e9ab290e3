/*
 * A name and value pair of strings; both are null until filled.
 */
package com.fenlevik.client.mode.bean;

/**
 * One server setting.
 */
public class ConfigBean {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
