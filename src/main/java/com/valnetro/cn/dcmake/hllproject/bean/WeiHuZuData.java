/*
 * Holds content, id, set_uptime and title, a boolean is_state, and an imgArr list of image Strings
 * with a getter.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

import java.util.List;

public class WeiHuZuData {
    public String content;
    public String id;
    public boolean is_state;
    public String set_uptime;
    public String title;
    public List<String> imgArr;

    public List<String> getImgArr() {
        return imgArr;
    }
}
