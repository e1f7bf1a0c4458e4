/*
 * Holds two Strings, a version string v and a path, each with a getter.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

public class VersionBean {
    public String v;
    public String path;

    public String getV() {
        return v;
    }

    public String getPath() {
        return path;
    }
}
