/*
 * Holds item_name and set_time plus a userList of UserListBean entries, each a name, path and
 * phone. getUserList returns that list as held.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

import java.util.List;

public class WeiHuRecordData {
    public String item_name;
    public String set_time;
    public List<UserListBean> userList;

    public List<UserListBean> getUserList() {
        return userList;
    }

    public static class UserListBean {
        public String name;
        public String path;
        public String phone;
    }
}
