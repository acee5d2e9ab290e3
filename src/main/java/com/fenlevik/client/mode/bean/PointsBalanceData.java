/*
 * Wraps one page of account log entries, each a description, a money amount and a time string; the
 * page list starts empty.
 */
package com.fenlevik.client.mode.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the account log.
 */
public class PointsBalanceData {
    private List<DataBean> data = new ArrayList<>();

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A log entry.
     */
    public static class DataBean {
        private String desc;
        /**
         * money is a double and is not checked for sign here.
         */
        private double money;
        private String created_at;

        public String getDesc() {
            return desc;
        }

        public double getMoney() {
            return money;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
