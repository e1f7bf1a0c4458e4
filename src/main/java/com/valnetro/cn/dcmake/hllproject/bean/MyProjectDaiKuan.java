/*
 * Holds one public String title that is read and written directly and starts as null.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

public class MyProjectDaiKuan {
    public String title;
}
