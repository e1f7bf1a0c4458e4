/*
 * Declares sharePDF, one callback receiving a FuJianVO for implementers to act on.
 */
package com.valnetro.cn.dcmake.hllproject.listener;

import com.valnetro.cn.dcmake.hllproject.bean.FuJianVO;

public interface ISharePDFService {
    void sharePDF(FuJianVO fuJianVO);
}
