/*
 * Plain holder of fifteen String fields and one boolean, is_shui. It has no getters, so every
 * field is read and written directly.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

public class MyProjectHouse {
    public String area_id_name;
    public String cate_id_name;
    public String edu;
    public String guo_id_name;
    public String id;
    public String im_guo_id_name;
    public String imgpath;
    public String lilv;
    public String name;
    public String price_id_name;
    public String qixian;
    public String sheng_id_name;
    public String shi_id_name;
    public String species_id_name;
    public String strrr;
    public boolean is_shui;
}
