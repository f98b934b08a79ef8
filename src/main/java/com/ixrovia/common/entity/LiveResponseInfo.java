/*
 * Holds an op string and a content string, exposed through getters only.
 */
package com.ixrovia.common.entity;

public class LiveResponseInfo {
    private String content;
    private String op;

    public String getOp() {
        return op;
    }

    public String getContent() {
        return content;
    }
}
