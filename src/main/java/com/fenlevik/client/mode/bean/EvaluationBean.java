/*
 * Holds one shop comment with its rating, images, seller replies and rated goods rows, all
 * read-only.
 */
package com.fenlevik.client.mode.bean;

import java.util.List;

/**
 * A shop comment; img holds comma-joined urls.
 */
public class EvaluationBean {
    private String head_pic;
    private String username;
    /**
     * The rating is a float, unlike the double store_ratings in the shop beans.
     */
    private float service_rank;
    private String created_at;
    private String content;
    private String img;
    /**
     * Unlike most list fields in these beans, comment_reply and order_goods start as null, not an
     * empty list, so a caller must check for null before iterating.
     */
    private List<ReplyBean> comment_reply;
    private List<OrderGoodsBean> order_goods;

    public String getHead_pic() {
        return head_pic;
    }

    public String getUsername() {
        return username;
    }

    public float getService_rank() {
        return service_rank;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public List<ReplyBean> getComment_reply() {
        return comment_reply;
    }

    public List<OrderGoodsBean> getOrder_goods() {
        return order_goods;
    }

    /**
     * A seller reply.
     */
    public static class ReplyBean {
        private String content;
        private String created_at;

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
