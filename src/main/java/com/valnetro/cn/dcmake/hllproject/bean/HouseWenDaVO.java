/*
 * Plain holder of a title and its content, both Strings.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

public class HouseWenDaVO {
    public String content;
    public String title;
}
