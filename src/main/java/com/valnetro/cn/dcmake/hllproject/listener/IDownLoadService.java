/*
 * Declares downLoadFile, one method taking a URL string; each implementer defines what it does.
 */
package com.valnetro.cn.dcmake.hllproject.listener;

public interface IDownLoadService {
    void downLoadFile(String url);//下载文件
}
