/*
 * Holds is_state, url, androidType and imgpath. Only androidType and imgpath have getters, so
 * is_state and url are read as public fields.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

public class HomeAlertVO {
    public int is_state;
    public String url;
    public int androidType;
    public String imgpath;

    public int getAndroidType() {
        return androidType;
    }

    public String getImgpath() {
        return imgpath;
    }
}
