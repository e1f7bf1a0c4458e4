/*
 * Declares process, one callback receiving a TuiJianData item for implementers to handle.
 */
package com.valnetro.cn.dcmake.hllproject.listener;

import com.valnetro.cn.dcmake.hllproject.bean.TuiJianData;

public interface IProcessPro {
    void process(TuiJianData fuJianVO);
}
