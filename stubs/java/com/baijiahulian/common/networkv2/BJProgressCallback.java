// Stand-in for Baijiayun's bjnetwork HTTP callback types (com.baijiahulian.common.networkv2), which no registry serves.
package com.baijiahulian.common.networkv2;

public abstract class BJProgressCallback {
    public abstract void onProgress(long progress, long total);

    public abstract void onFailure(HttpException e);

    public abstract void onResponse(BJResponse response);
}
