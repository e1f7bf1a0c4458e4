/*
 * An empty class, identified only by its type.
 */
package com.valnetro.cn.dcmake.hllproject.event;

public class FinishMainActivity {
}
