/*
 * Describes a mix stream entry: a task id, a list of StreamResolution entries that each hold CDN
 * addresses, a plain stream list, a timeout and an index. Every field except index is read-only.
 */
package com.baijiayun.blive.bean;

import java.util.List;

/**
 * 合流地址
 */
public class MixSteamAddressBean {
    private String taskId;
    private List<StreamResolution> streamResolutionList;
    private List<String> streamList;
    private int timeout;
    /**
     * The only field with a setter, so callers can renumber an entry after the other fields are
     * filled.
     */
    private int index;

    public String getTaskId() {
        return taskId;
    }

    public List<StreamResolution> getStreamResolutionList() {
        return streamResolutionList;
    }

    public List<String> getStreamList() {
        return streamList;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
