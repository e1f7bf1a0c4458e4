package com.valnetro.cn.dcmake.hllproject.bean;

/** The user as the server answers it; the app copies it field by field into the stored User. */
public class LoginUserVO extends User {
}
