/*
 * Plain holder of six Strings: imgpath, weburl and four share* fields.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

public class ShareBean {
    public String imgpath;
    public String shareContent;
    public String shareImg;
    public String shareTitle;
    public String shareUrl;
    public String weburl;
}
