/*
 * Carries card, id_a, id_b and message, plus a nested ShenFenBean newArr that holds the same three
 * fields.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

public class ShenHeStatus {
    public String card;
    public String id_a;
    public String id_b;
    public String message;
    public ShenFenBean newArr;

    public String getMessage() {
        return message;
    }

    public ShenFenBean getNewArr() {
        return newArr;
    }
}
