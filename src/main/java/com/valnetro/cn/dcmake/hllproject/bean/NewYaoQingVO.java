/*
 * Holds the descript and userWeb Strings plus a list of ImgArrBean, each of which pairs an imgpath
 * with an imgpathUrl. getImgArr returns the list itself, or null if it was never set.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

import java.util.List;

public class NewYaoQingVO {
    public String descript;
    public String userWeb;
    public List<ImgArrBean> imgArr;

    public List<ImgArrBean> getImgArr() {
        return imgArr;
    }

    public static class ImgArrBean {
        public String imgpath;
        public String imgpathUrl;

        public String getImgpath() {
            return imgpath;
        }

        public String getImgpathUrl() {
            return imgpathUrl;
        }
    }
}
