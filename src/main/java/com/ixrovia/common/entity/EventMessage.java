/*
 * Immutable message that carries a single ccId, fixed at construction.
 */
package com.ixrovia.common.entity;

/**
 * 控制直播间事件
 */

public class EventMessage {

    private int ccId;


    public EventMessage(int ccId){
        this.ccId = ccId;
    }

    public int getCcId() {
        return ccId;
    }
}
