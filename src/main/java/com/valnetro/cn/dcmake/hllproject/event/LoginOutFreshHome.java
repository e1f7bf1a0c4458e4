/*
 * Declares nothing, so its type alone distinguishes it.
 */
package com.valnetro.cn.dcmake.hllproject.event;

public class LoginOutFreshHome {
}
