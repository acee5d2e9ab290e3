/*
 * Read-only account data: mobile, nickname, balance in moeny, point count and point_rate.
 */
package com.fenlevik.client.mode.bean;

/**
 * The user's account; point_rate points are worth 1 yuan.
 */
public class UserInfo {
    private String mobile;
    private String nickname;
    /**
     * Points per one yuan; e.g. with point_rate 100, 250 points are worth 2.5 yuan.
     */
    private int point_rate;
    private double moeny;
    private int points;

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPoint_rate() {
        return point_rate;
    }

    public double getMoeny() {
        return moeny;
    }

    public int getPoints() {
        return points;
    }
}
