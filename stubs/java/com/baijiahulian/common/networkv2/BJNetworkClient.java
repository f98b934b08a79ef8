// Stand-in for Baijiayun's bjnetwork (com.baijiahulian.common.networkv2 / _ws, private SDK, not served): a small
// working WebSocket client that hands on to OkHttp's WebSocket.
package com.baijiahulian.common.networkv2;

import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class BJNetworkClient {
    private final OkHttpClient okHttpClient;

    private BJNetworkClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static class Builder {
        private boolean unCheckCertificate;
        private int pingIntervalSeconds;

        public Builder setUnCheckCertificate(boolean unCheck) {
            this.unCheckCertificate = unCheck;
            return this;
        }

        public Builder pingIntervalAtSeconds(int seconds) {
            this.pingIntervalSeconds = seconds;
            return this;
        }

        public BJNetworkClient build() {
            OkHttpClient.Builder builder = new OkHttpClient.Builder().pingInterval(pingIntervalSeconds, TimeUnit.SECONDS);
            if (unCheckCertificate) {
                try {
                    X509TrustManager trustAll = new X509TrustManager() {
                        @Override public void checkClientTrusted(X509Certificate[] chain, String authType) {}
                        @Override public void checkServerTrusted(X509Certificate[] chain, String authType) {}
                        @Override public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
                    };
                    SSLContext ssl = SSLContext.getInstance("TLS");
                    ssl.init(null, new TrustManager[] {trustAll}, null);
                    builder.sslSocketFactory(ssl.getSocketFactory(), trustAll).hostnameVerifier((host, session) -> true);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
            return new BJNetworkClient(builder.build());
        }
    }
}
