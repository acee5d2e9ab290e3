/*
 * Holds up to three PromBean promotions applied to the cart, one slot per kind, each readable and
 * writable and null until set. The class is Serializable, so any non-null PromBean must be
 * serializable too, or Java serialization of this object throws.
 */
package com.fenlevik.client.mode.bean;

import java.io.Serializable;

/**
 * The promotions applied to the cart: full reduction, first order, gift.
 */
public class UsedProm implements Serializable {
    private PromBean mjPromBean;
    private PromBean sdPromBean;
    private PromBean zpPromBean;

    public PromBean getMjPromBean() {
        return mjPromBean;
    }

    public void setMjPromBean(PromBean mjPromBean) {
        this.mjPromBean = mjPromBean;
    }

    public PromBean getSdPromBean() {
        return sdPromBean;
    }

    public void setSdPromBean(PromBean sdPromBean) {
        this.sdPromBean = sdPromBean;
    }

    public PromBean getZpPromBean() {
        return zpPromBean;
    }

    public void setZpPromBean(PromBean zpPromBean) {
        this.zpPromBean = zpPromBean;
    }
}
