/*
 * Plain holder of five Strings: add_time, content, img_path, title and urls.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

public class SystemMessage {
    public String add_time;
    public String content;
    public String img_path;
    public String title;
    public String urls;
}
