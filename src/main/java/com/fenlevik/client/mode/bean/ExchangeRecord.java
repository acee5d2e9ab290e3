/*
 * One points exchange as a title, a whole number of points and a creation time string.
 */
package com.fenlevik.client.mode.bean;

/**
 * A points exchange.
 */
public class ExchangeRecord {
    private String title;
    private int points;
    private String created_at;

    public String getTitle() {
        return title;
    }

    public int getPoints() {
        return points;
    }

    public String getCreated_at() {
        return created_at;
    }
}
