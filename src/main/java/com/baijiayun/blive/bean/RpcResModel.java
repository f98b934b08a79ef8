/*
 * Generic reply that pairs a long id with a result of type T. Only the result has a getter.
 */
package com.baijiayun.blive.bean;

/**
 * 房间服务器 json-rpc 返回
 */
public class RpcResModel<T> {
    private long id;
    private T result;

    public T getResult() {
        return result;
    }
}
