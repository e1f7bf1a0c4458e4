/*
 * Plain data holder of two public Strings, money and set_time, with no logic.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

public class CardTiXianVO {
    public String money;
    public String set_time;
}
