/*
 * Holds add_time, add_uid_name, add_uid_path and content, plus a list of path Strings that has a
 * getter.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

import java.util.List;

public class WeiHuJiLu {
    public String add_time;
    public String add_uid_name;
    public String add_uid_path;
    public String content;
    public List<String> path;

    public List<String> getPath() {
        return path;
    }
}
