/*
 * Plain holder of two Strings, an image path and a url, with no logic.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

public class HomeAdvert {
    public String imgpath;
    public String url;
}
