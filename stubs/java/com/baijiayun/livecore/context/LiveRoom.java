/*
 * Stand-in for the Baijiayun live SDK's room (com.baijiayun.livecore, not served): the type RouterViewModel holds;
 * the live-room issue adds the members it calls.
 */
package com.baijiayun.livecore.context;

public interface LiveRoom {
}
