/*
 * Tree node holding id, name and str, plus a child list of the same type, so nesting has no fixed
 * depth. getChild returns the list as held, which is null if it was never set.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

import java.util.List;

public class HouseQuYuChildBean {
    public String id;
    public String name;
    public String str;
    public List<HouseQuYuChildBean> child;

    public List<HouseQuYuChildBean> getChild() {
        return child;
    }
}
