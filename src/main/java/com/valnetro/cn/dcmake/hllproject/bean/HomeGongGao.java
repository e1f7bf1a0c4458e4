/*
 * Plain holder of five public Strings: img_path, img_url, times, title and url.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

public class HomeGongGao {
    public String img_path;
    public String img_url;
    public String times;
    public String title;
    public String url;
}
