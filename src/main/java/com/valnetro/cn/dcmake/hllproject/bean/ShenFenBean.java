/*
 * Holds three Strings, card, id_a and id_b, each with a getter and no setter.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

public class ShenFenBean {
    public String card;
    public String id_a;
    public String id_b;

    public String getCard() {
        return card;
    }

    public String getId_a() {
        return id_a;
    }

    public String getId_b() {
        return id_b;
    }
}
