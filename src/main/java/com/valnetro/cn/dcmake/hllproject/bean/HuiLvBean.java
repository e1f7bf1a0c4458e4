/*
 * Holds a name and four Strings, fBuyPri, mBuyPri, fSellPri and mSellPri, all kept as text rather
 * than numbers.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

public class HuiLvBean {
    public String name;
    public String fBuyPri;
    public String mBuyPri;
    public String fSellPri;
    public String mSellPri;
}
