/*
 * Declares addMoney, one callback with no arguments and no result, for implementers to define.
 */
package com.valnetro.cn.dcmake.hllproject.listener;

public interface IShareCallBack {
    void addMoney();
}
