/*
 * Holds imgpath, url and an int androidType, and only androidType has a getter.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

public class HomeLunBo {
    public String imgpath;
    public String url;
    public int androidType;

    public int getAndroidType() {
        return androidType;
    }
}
