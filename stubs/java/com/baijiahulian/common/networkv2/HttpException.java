// Stand-in for Baijiayun's bjnetwork HTTP callback types (com.baijiahulian.common.networkv2), which no registry serves.
package com.baijiahulian.common.networkv2;

public class HttpException extends Exception {
    public HttpException(String message) {
        super(message);
    }
}
