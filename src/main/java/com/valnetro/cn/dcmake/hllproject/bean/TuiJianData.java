/*
 * Holds two Strings, content and id, each with a getter.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

public class TuiJianData {
    public String content;
    public String id;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }
}
