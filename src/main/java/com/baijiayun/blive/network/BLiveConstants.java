/*
 * Resolves the BLive service base URL. A non-empty blive.hostUrl system property wins; otherwise
 * the deploy type picks the test host or the product host.
 */
package com.baijiayun.blive.network;

/**
 * BLive 服务地址。部署类型来自 SharedPreferences "brtc"/"kDeployType"；
 * 系统属性 blive.hostUrl 设置时，以它为服务地址。
 */
public class BLiveConstants {
    public static final int DEPLOY_TYPE_PRODUCT = 0;
    public static final int DEPLOY_TYPE_TEST = 1;

    private static final String HOST_PRODUCT = "https://blive.example/";
    private static final String HOST_TEST = "https://test-blive.example/";

    public static String getHostUrl(int deployType) {
        String host = System.getProperty("blive.hostUrl");
        if (host != null && !host.isEmpty()) {
            // Appends a trailing slash when one is missing, so relative paths can be joined. For
            // example, a value 'x' becomes 'x/'.
            return host.endsWith("/") ? host : host + "/";
        }
        // Any value other than DEPLOY_TYPE_TEST, including an unknown one such as 2, falls back to
        // the product host.
        return deployType == DEPLOY_TYPE_TEST ? HOST_TEST : HOST_PRODUCT;
    }
}
