/*
 * Plain holder of four Strings: add_time, path, title and user_name.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

public class WeiHuZuFuJian {
    public String add_time;
    public String path;
    public String title;
    public String user_name;
}
