package com.valnetro.cn.dcmake.hllproject.bean;

public class GenJinVO {
    /**
     * type starts at 1 rather than 0, while path starts as null.
     */
    public int type = 1;
    public String path;
}
