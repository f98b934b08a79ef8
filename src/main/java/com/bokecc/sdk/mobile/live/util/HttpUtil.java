/*
 * String helpers for building request URLs: one switches the scheme of a URL, and the other
 * encodes a parameter map into a query string.
 */
package com.bokecc.sdk.mobile.live.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class HttpUtil {

    /**
     * 按是否安全连接选择 https 或 http
     */
    public static String getUrl(String url, boolean secure) {
        if (secure) {
            return url.replaceFirst("^http://", "https://");
        }
        return url.replaceFirst("^https://", "http://");
    }

    /**
     * 拼接url查询参数
     */
    public static String createQueryString(Map<String, String> params) {
        // An empty map yields an empty string.
        StringBuilder sb = new StringBuilder();
        // Pairs follow the map's iteration order and are joined with '&'. Keys and values are
        // URL-encoded as UTF-8, so {a=1, b=x y} gives a=1&b=x+y.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            try {
                // A null value is sent as an empty one, which gives 'key='.
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this branch is not expected to run.
                throw new IllegalStateException(e);
            }
        }
        return sb.toString();
    }
}
