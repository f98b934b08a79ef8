/*
 * Holds one url with a getter only; nothing here assigns it.
 */
package com.ixrovia.common.bean;

public class LiveFile {
    private String url;

    public String getUrl() {
        return url;
    }
}
