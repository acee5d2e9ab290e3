/*
 * Collects an order evaluation for submitEvaluation: the order id, an image string, text content,
 * the delivery and service ranks as text, and one vote entry per goods item. Every field here and
 * in the nested class has a setter only, with no getter.
 */
package com.fenlevik.client.mode.bean;

import java.util.List;

/**
 * Request of submitEvaluation.
 */
public class SubmitEvaluationParams {
    private int order_id;
    private String img;
    private String content;
    private String deliver_rank;
    private String service_rank;
    private List<GoodsBean> goods;

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDeliver_rank(String deliver_rank) {
        this.deliver_rank = deliver_rank;
    }

    public void setService_rank(String service_rank) {
        this.service_rank = service_rank;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * The vote on one goods item.
     */
    public static class GoodsBean {
        /**
         * One entry per rated goods item, keyed by goods_id, with its praise and stamp values set
         * as ints.
         */
        private int goods_id;
        private int praise;
        private int stamp;

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public void setPraise(int praise) {
            this.praise = praise;
        }

        public void setStamp(int stamp) {
            this.stamp = stamp;
        }
    }
}
