/*
 * Holds the logged-in user's profile in public fields, most of them Strings. The exceptions are
 * the ints type, audit_status, isRbac and sign_type and the booleans renzheng and yinhangka. Only
 * type and token have setters and only token has a getter; every other field is read and written
 * directly.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

/** The logged-in user, stored as Gson JSON (filled from LoginUserVO, which has the same fields). */
public class User {
    public String id;
    public int type;
    public String name;
    public String phone;
    public String pwd;
    public String add_time;
    public String role_id;
    public String department_id;
    public String email;
    public String state;
    public String is_del;
    public String path;
    public String registration_id;
    public String wechat;
    public String tell;
    public String content;
    public String money;
    public String code;
    public String sign_code;
    public String role_name;
    public String department_name;
    public String houseNumber;
    public String imNumber;
    public String liuxueNumber;
    public String daikuanNumber;
    public boolean renzheng;
    public boolean yinhangka;
    /**
     * Read through getToken and sent as the token body parameter of requests, for example
     * DownChildFragment's list call.
     */
    public String token;
    public String shareUrl;
    public int audit_status;
    public int isRbac;
    public String shareTitle;
    public String shareImg;
    public String shareContent;
    public String mingcheng;
    public int sign_type;

    public void setType(int type) {
        this.type = type;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
