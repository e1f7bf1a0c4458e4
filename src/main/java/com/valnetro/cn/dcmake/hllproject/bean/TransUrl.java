/*
 * Bundles three public String fields with getter and setter pairs and implements Serializable, so
 * instances can pass through Java object serialization.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure; adding or
 * renaming fields stops older serialized forms from loading.
 */
public class TransUrl implements Serializable{
    public String upload_Url1;
    public String upload_Url2;
    public String upload_Url3;

    public String getUpload_Url1() {
        return upload_Url1;
    }

    public void setUpload_Url1(String upload_Url1) {
        this.upload_Url1 = upload_Url1;
    }

    public String getUpload_Url2() {
        return upload_Url2;
    }

    public void setUpload_Url2(String upload_Url2) {
        this.upload_Url2 = upload_Url2;
    }

    public String getUpload_Url3() {
        return upload_Url3;
    }

    public void setUpload_Url3(String upload_Url3) {
        this.upload_Url3 = upload_Url3;
    }
}
