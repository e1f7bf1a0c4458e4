/*
 * Plain data holder for one entry: id, path and title, a boolean is_dowload, an int is_share, and
 * four share* Strings. It has no logic.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

public class FuJianVO {
    public String id;
    public String path;
    public String title;
    public boolean is_dowload;
    public int is_share;
    public String shareUrl;
    public String shareImg;
    public String shareTitle;
    public String shareContent;
}
