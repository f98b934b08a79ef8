// Stand-in for Baijiayun's bjnetwork HTTP callback types (com.baijiahulian.common.networkv2), which no registry serves.
package com.baijiahulian.common.networkv2;

public class BJResponse {
    private final String responseString;

    public BJResponse(String responseString) {
        this.responseString = responseString;
    }

    public String getResponseString() {
        return responseString;
    }
}
