/*
 * Exception carrying a cause and an int code; message stays null.
 */
package com.ixrovia.common.http;

public class ResponseThrowable extends Exception {
    public int code;
    public String message;

    public ResponseThrowable(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }
}
