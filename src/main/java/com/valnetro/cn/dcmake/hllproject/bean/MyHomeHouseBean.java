/*
 * Plain holder of four Strings: id, imgpath, name and title.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

public class MyHomeHouseBean {
    public String id;
    public String imgpath;
    public String name;
    public String title;
}
