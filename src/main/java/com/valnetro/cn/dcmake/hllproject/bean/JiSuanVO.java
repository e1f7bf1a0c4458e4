/*
 * Plain holder of two Strings, a number and a title.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

public class JiSuanVO {
    public String number;
    public String title;
}
