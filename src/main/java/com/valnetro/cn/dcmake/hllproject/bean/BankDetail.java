/*
 * Plain data holder with two public String fields, bank and number, and no logic.
 */
package com.valnetro.cn.dcmake.hllproject.bean;

public class BankDetail {
    public String bank;
    public String number;
}
