/*
 * Mutable request holder filled field by field through setters: a long id, a method name and a
 * Gson JsonObject of parameters. Nothing in the class reads them back.
 */
package com.baijiayun.blive.bean;

import com.google.gson.JsonObject;

/**
 * 房间服务器 json-rpc 请求
 */
public class RpcReqModel {
    private long id;
    private String method;
    private JsonObject params;

    public void setId(long id) {
        this.id = id;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParams(JsonObject params) {
        this.params = params;
    }
}
