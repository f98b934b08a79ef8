/*
 * Performs a blocking HTTP GET through HttpURLConnection and returns the body as a string. It
 * blocks the calling thread, so on Android it must run off the main thread. A non-200 status and
 * any exception both give null, so callers cannot tell the causes apart. The finally block
 * disconnects the connection on every path.
 */
package com.bokecc.sdk.mobile.live;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 直播SDK的HTTP GET请求
 */
public class DWHttpRequest {

    /**
     * GET url，带cookie，返回响应内容；失败返回null
     */
    public static String retrieve(String url, int timeoutMs, String cookie) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // The same value bounds connecting and each separate read, so a slowly arriving body
            // can take longer than timeoutMs in total.
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            // A null cookie sends no Cookie header at all.
            if (cookie != null) {
                connection.setRequestProperty("Cookie", cookie);
            }
            // Only exactly 200 counts as success; other 2xx codes such as 201 or 204 also return
            // null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Copies the body in 4096-byte chunks until read returns -1 at the end of the stream.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            // Decodes the whole buffered body as UTF-8, whatever charset the response declares.
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
