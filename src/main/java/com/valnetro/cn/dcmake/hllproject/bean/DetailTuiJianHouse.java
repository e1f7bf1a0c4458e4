/*
 * Holds eight String values. Each field is public and has a getter and setter that read or replace
 * it without checks, so writing the field directly and calling its setter do the same thing.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

public class DetailTuiJianHouse {
    /**
     * Every field is null until assigned, and setters store null or empty strings unchanged, so
     * readers must handle both before display or parsing.
     */
    public String cate_id_name;
    public String id;
    public String guo_id_name;
    public String sheng_id_name;
    public String shi_id_name;
    public String name;
    public String imgpath;
    /**
     * str is stored exactly as set; nothing in this class derives it from the other fields.
     */
    public String str;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGuo_id_name() {
        return guo_id_name;
    }

    public void setGuo_id_name(String guo_id_name) {
        this.guo_id_name = guo_id_name;
    }

    public String getSheng_id_name() {
        return sheng_id_name;
    }

    public void setSheng_id_name(String sheng_id_name) {
        this.sheng_id_name = sheng_id_name;
    }

    public String getShi_id_name() {
        return shi_id_name;
    }

    public void setShi_id_name(String shi_id_name) {
        this.shi_id_name = shi_id_name;
    }

    public String getCate_id_name() {
        return cate_id_name;
    }

    public void setCate_id_name(String cate_id_name) {
        this.cate_id_name = cate_id_name;
    }

    public String getImgpath() {
        return imgpath;
    }

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }
}
