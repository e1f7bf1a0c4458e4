/*
 * An empty type with no fields; its class alone is the signal.
 */
package com.valnetro.cn.dcmake.hllproject.event;

public class FinishMainTwoActivity {
}
