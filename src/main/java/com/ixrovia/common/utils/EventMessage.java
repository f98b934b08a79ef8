/*
 * Event carrying a fixed int code and optional data; the one-argument constructor leaves data
 * null.
 */
package com.ixrovia.common.utils;

/**
 * EventBus 消息：code 见 EventCode
 */
public class EventMessage<T> {
    private final int code;
    private T data;

    public EventMessage(int code) {
        this.code = code;
    }

    public EventMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
