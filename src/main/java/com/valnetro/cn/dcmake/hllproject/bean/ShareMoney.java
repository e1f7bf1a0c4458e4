/*
 * Serializable holder of ten String fields, money and number among them, so it can be passed whole
 * as an Intent extra.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

import java.io.Serializable;

public class ShareMoney implements Serializable {
    public String id;
    public String img_path;
    public String money;
    public String number;
    public String shareContent;
    public String shareImg;
    public String shareTitle;
    public String shareUrl;
    public String title;
    public String url;
}
