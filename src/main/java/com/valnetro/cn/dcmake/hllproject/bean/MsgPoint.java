/*
 * Holds an int state and a nested DataBean with a boolean is_bool and an int number. data is null
 * until it is set.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

public class MsgPoint {
    public int state;
    public DataBean data;

    public static class DataBean {
        public boolean is_bool;
        public int number;
    }
}
