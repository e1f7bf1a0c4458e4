/*
 * Plain holder of six public fields, three of them ints (is_id, state and type), with no logic.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

public class HomeMsgBean {
    public String add_time;
    public String id;
    public int is_id;
    public int state;
    public String title;
    public int type;
}
