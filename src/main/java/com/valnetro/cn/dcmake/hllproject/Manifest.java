/*
 * Exposes the app's custom JPush message permission name as a string constant.
 */
package com.valnetro.cn.dcmake.hllproject;

public final class Manifest  {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.valnetro.cn.dcmake.hllproject.permission.JPUSH_MESSAGE";
  }
}
