/*
 * Has no members; its type is the only information.
 */
package com.valnetro.cn.dcmake.hllproject.event;

public class PushTwoEvent {
}
