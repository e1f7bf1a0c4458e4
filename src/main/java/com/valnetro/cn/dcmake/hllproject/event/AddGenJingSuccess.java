/*
 * An empty class; only its type tells instances apart.
 */
package com.valnetro.cn.dcmake.hllproject.event;

public class AddGenJingSuccess {
}
