/*
 * Plain holder of three Strings, id, str and title, with no logic.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

public class HouseQuYuOtherChild {
    public String id;
    public String str;
    public String title;
}
