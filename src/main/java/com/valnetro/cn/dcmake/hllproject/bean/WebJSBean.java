/*
 * Holds four Strings, descrit, img, title and url, and only title has a getter.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

public class WebJSBean {
    public String descrit;
    public String img;
    public String title;
    public String url;

    public String getTitle() {
        return title;
    }
}
