/*
 * No fields or methods, so its type is the only information it carries.
 */
package com.valnetro.cn.dcmake.hllproject.event;

public class ChangeBindSuccess {
}
