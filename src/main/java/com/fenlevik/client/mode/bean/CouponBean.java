/*
 * Pairs a user's coupon record with the coupon kind it refers to; both levels are read-only here.
 */
package com.fenlevik.client.mode.bean;

import java.io.Serializable;

/**
 * A coupon of the user; status 1 = unusable.
 */
public class CouponBean implements Serializable {
    private int id;
    private int cid;
    /**
     * This status belongs to the user's record and is separate from the status inside coupon; the
     * two are read independently.
     */
    private int status;
    private Coupon coupon;

    public int getId() {
        return id;
    }

    public int getCid() {
        return cid;
    }

    public int getStatus() {
        return status;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    /**
     * The coupon kind: money off when the goods reach condition.
     */
    public static class Coupon implements Serializable {
        private String name;
        private double money;
        private double condition;
        private int status;
        /**
         * The end time is kept as the raw string; nothing here parses or compares it.
         */
        private String use_end_time;

        public String getName() {
            return name;
        }

        public double getMoney() {
            return money;
        }

        public double getCondition() {
            return condition;
        }

        public int getStatus() {
            return status;
        }

        public String getUse_end_time() {
            return use_end_time;
        }
    }
}
