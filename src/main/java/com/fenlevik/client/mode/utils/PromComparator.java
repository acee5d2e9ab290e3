package com.fenlevik.client.mode.utils;

import com.fenlevik.client.mode.bean.PromBean;

import java.util.Comparator;

/**
 * Best offer first: the larger reduction, then the higher condition.
 */
public class PromComparator implements Comparator<PromBean> {

    @Override
    public int compare(PromBean o1, PromBean o2) {
        int c = Double.compare(o2.getMoney(), o1.getMoney());
        return c != 0 ? c : Double.compare(o2.getCondition(), o1.getCondition());
    }
}
