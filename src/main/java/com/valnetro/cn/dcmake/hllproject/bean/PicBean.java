/*
 * Plain holder of two Strings, an image path and a web url.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

public class PicBean {
    public String imgpath;
    public String weburl;
}
