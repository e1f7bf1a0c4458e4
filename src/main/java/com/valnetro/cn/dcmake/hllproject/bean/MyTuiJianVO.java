/*
 * Holds a boolean is_state next to a String state. Getters exist only for add_time, item_id_name,
 * state, state_name and type_name, so id, name and is_state are read as fields.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

public class MyTuiJianVO {
    public String id;
    public boolean is_state;
    public String name;
    public String add_time;
    public String item_id_name;
    public String state;
    public String state_name;
    public String type_name;

    public String getAdd_time() {
        return add_time;
    }

    public String getItem_id_name() {
        return item_id_name;
    }

    public String getState() {
        return state;
    }

    public String getState_name() {
        return state_name;
    }

    public String getType_name() {
        return type_name;
    }
}
