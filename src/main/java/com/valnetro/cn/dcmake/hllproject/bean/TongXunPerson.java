/*
 * Holds seven String fields. Getters exist for id, name, phone and zimu, while color, item_id_name
 * and number are read as public fields.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

public class TongXunPerson {
    public String color;
    public String item_id_name;
    public String number;
    public String id;
    public String name;
    public String phone;
    public String zimu;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getZimu() {
        return zimu;
    }
}
