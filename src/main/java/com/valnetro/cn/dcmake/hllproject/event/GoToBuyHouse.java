/*
 * Has no state or behaviour, so only its type can be told apart.
 */
package com.valnetro.cn.dcmake.hllproject.event;

public class GoToBuyHouse {
}
