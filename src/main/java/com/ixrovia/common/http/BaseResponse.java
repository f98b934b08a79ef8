/*
 * Generic response envelope with a code, a message and a typed result.
 */
package com.ixrovia.common.http;

/**
 * 接口统一返回格式：{"code":200,"msg":"...","result":...}
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }

    public boolean isOk() {
        // Only exactly 200 counts as success; an unset code is 0 and yields false.
        return code == 200;
    }
}
