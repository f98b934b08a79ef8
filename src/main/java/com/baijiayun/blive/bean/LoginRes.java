/*
 * Wraps a single integer code, exposed read-only through getCode and never assigned in the class.
 */
package com.baijiayun.blive.bean;

public class LoginRes {
    private int code;

    public int getCode() {
        return code;
    }
}
