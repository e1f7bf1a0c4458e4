package com.valnetro.cn.dcmake.hllproject.service;

import cn.jpush.android.service.JCommonService;

/**
 * JPush service.
 */
public class PushService extends JCommonService {

}
