/*
 * Holds item_id, item_name and number as Strings. DownChildFragment parses each list page into
 * this type with fastjson.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

public class MyDownLoadVO {
    public String item_id;
    public String item_name;
    public String number;
}
