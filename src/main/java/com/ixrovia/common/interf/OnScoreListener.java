package com.ixrovia.common.interf;

/**
 * Callback with one no-argument show method, left for implementers to handle.
 */
public interface OnScoreListener {
    void show();
}
