/*
 * An empty class; only its type tells it apart.
 */
package com.valnetro.cn.dcmake.hllproject.event;

public class UpLoadFuJianSuccess {
}
