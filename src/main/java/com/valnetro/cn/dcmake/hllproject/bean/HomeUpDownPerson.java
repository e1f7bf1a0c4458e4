/*
 * Plain holder of two Strings, content and path, with no logic.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

public class HomeUpDownPerson {
    public String content;
    public String path;
}
