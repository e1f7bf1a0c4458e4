/*
 * Carries four public String fields with getter and setter pairs; no value is checked or converted
 * when it is set.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

public class HomeProjectCount {
    /**
     * These values are Strings rather than numbers, so any caller doing arithmetic must parse them
     * and handle null or non-numeric text.
     */
    public String house;
    public String liuxue;
    public String yimin;
    public String daikuan;

    public String getHouse() {
        return house;
    }

    public void setHouse(String house) {
        this.house = house;
    }

    public String getLiuxue() {
        return liuxue;
    }

    public void setLiuxue(String liuxue) {
        this.liuxue = liuxue;
    }

    public String getYimin() {
        return yimin;
    }

    public void setYimin(String yimin) {
        this.yimin = yimin;
    }

    public String getDaikuan() {
        return daikuan;
    }

    public void setDaikuan(String daikuan) {
        this.daikuan = daikuan;
    }
}
