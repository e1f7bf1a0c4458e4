/*
 * Plain holder of five Strings: content, id, imgpath, str and title.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

public class ZuLinListBean {
    public String content;
    public String id;
    public String imgpath;
    public String str;
    public String title;
}
