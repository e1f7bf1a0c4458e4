/*
 * Holds two Strings, a and b, each with a getter.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

public class XiangQingWebUrl {
    public String a;
    public String b;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }
}
