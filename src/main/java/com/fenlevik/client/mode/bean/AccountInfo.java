package com.fenlevik.client.mode.bean;

/**
 * Login reply, stored while logged in; the token goes with every request.
 */
public class AccountInfo {
    /**
     * No setters: these fields hold only what the login reply carried.
     */
    private String token;
    private int user_id;
    private String mobile;

    public String getToken() {
        return token;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getMobile() {
        return mobile;
    }
}
