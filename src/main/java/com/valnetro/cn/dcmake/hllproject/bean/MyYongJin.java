/*
 * Holds six String fields, an int state and a boolean select, all public; every field except
 * select also has a getter and setter.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

public class MyYongJin {
    public String id;
    public String item_name;
    public String type_name;
    public String str;
    /**
     * money is kept as a String, so the caller must parse it before any sums or comparisons.
     */
    public String money;
    public String recommend_id_name;
    /**
     * state defaults to 0 when never set; this class gives no meaning to particular values.
     */
    public int state;
    /**
     * select has no accessors, so code must use the field directly; it starts false.
     */
    public boolean select = false;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRecommend_id_name() {
        return recommend_id_name;
    }

    public void setRecommend_id_name(String recommend_id_name) {
        this.recommend_id_name = recommend_id_name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
