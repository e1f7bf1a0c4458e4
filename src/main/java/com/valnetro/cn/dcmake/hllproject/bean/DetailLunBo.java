/*
 * Holds two String values, id and path_sm, as public fields that can also be read and replaced
 * through matching getter and setter pairs.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

public class DetailLunBo {
    public String id;
    public String path_sm;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath_sm() {
        return path_sm;
    }

    public void setPath_sm(String path_sm) {
        this.path_sm = path_sm;
    }
}
