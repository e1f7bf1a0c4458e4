/*
 * Plain holder of six Strings, among them img, imgpath, money and str.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

public class YiMingSuccessVO {
    public String img;
    public String imgpath;
    public String item_id;
    public String item_id_name;
    public String money;
    public String str;
}
