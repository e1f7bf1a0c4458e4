/*
 * An empty class; its type is all it carries.
 */
package com.valnetro.cn.dcmake.hllproject.event;

public class GoToTuiJian {
}
