package com.ixrovia.common;

/**
 * 后台地址：取自系统属性 tongkai.baseUrl（默认本机 8080 端口），以 "/" 结尾
 */
public class UrlConfig {
    public static String getBaseUrl() {
        String url = System.getProperty("tongkai.baseUrl", "http://127.0.0.1:8080/");
        return url.endsWith("/") ? url : url + "/";
    }
}
