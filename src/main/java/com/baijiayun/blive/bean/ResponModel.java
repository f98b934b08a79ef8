/*
 * Generic reply envelope that pairs an int code and a message with a payload of type T, which
 * getData returns.
 */
package com.baijiayun.blive.bean;

/**
 * http接口返回，code为0表示成功
 */
public class ResponModel<T> {
    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == 0;
    }

    public T getData() {
        return data;
    }
}
