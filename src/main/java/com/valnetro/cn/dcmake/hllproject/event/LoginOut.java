/*
 * An empty type; only its class is meaningful.
 */
package com.valnetro.cn.dcmake.hllproject.event;

public class LoginOut {
}
