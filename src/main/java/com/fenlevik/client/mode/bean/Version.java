package com.fenlevik.client.mode.bean;

/**
 * The newest app version and its apk url.
 */
public class Version {
    private int version_code;
    private String uri;

    /**
     * An int, so it compares directly with the installed version code.
     */
    public int getVersion_code() {
        return version_code;
    }

    public String getUri() {
        return uri;
    }
}
