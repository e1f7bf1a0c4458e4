/*
 * Has no members, so instances differ from other objects only by type.
 */
package com.valnetro.cn.dcmake.hllproject.event;

public class LoginAfter {
}
