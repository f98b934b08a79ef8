package com.ixrovia.common;

/**
 * 后台地址：取自系统属性 tongkai.baseUrl（默认本机 8080 端口），以 "/" 结尾
 */
public class UrlConfig {
    public static String getBaseUrl() {
        String url = System.getProperty("tongkai.baseUrl", "http://127.0.0.1:8080/");
        return url.endsWith("/") ? url : url + "/";
    }

    /** 百家云签名用的 partner key：取自系统属性 tongkai.partnerKey */
    public static String getPartnerKey() {
        return System.getProperty("tongkai.partnerKey", "");
    }

    /** 应用的 WebSocket 地址：取自系统属性 tongkai.socketUrl（默认本机 8081 端口） */
    public static String getSocketUrl() {
        return System.getProperty("tongkai.socketUrl", "ws://127.0.0.1:8081/ws");
    }
}
