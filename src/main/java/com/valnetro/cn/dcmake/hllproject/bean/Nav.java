/*
 * Holds an int id and a title, and only title has a getter.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

public class Nav {
    public int id;
    public String title;

    public String getTitle() {
        return title;
    }
}
