/*
 * Holds one spec group's choice: the group's id, its select type and the goods items picked in it;
 * the id can only be set, while the type and the list can be read and written.
 */
package com.fenlevik.client.mode.bean;

import java.util.List;

/**
 * The items picked in one spec group.
 */
public class SpecBody {
    private int spec_id;
    private int select_type;
    private List<GoodsItemBean> list;

    public void setSpec_id(int spec_id) {
        this.spec_id = spec_id;
    }

    public int getSelect_type() {
        return select_type;
    }

    public void setSelect_type(int select_type) {
        this.select_type = select_type;
    }

    public List<GoodsItemBean> getList() {
        return list;
    }

    public void setList(List<GoodsItemBean> list) {
        this.list = list;
    }
}
