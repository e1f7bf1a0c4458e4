/*
 * Keeps two String values in private fields, reachable only through its getters and setters. Both
 * start as null.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

public class FaLvContent {
    private String flsm;
    private String sytk;

    public String getFlsm() {
        return flsm;
    }

    public void setFlsm(String flsm) {
        this.flsm = flsm;
    }

    public String getSytk() {
        return sytk;
    }

    public void setSytk(String sytk) {
        this.sytk = sytk;
    }
}
