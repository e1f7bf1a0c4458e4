/*
 * An empty class with no fields, identified only by its type.
 */
package com.valnetro.cn.dcmake.hllproject.event;

public class PushOneEvent {
}
