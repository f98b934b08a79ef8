/*
 * Stand-in for the Baijiayun live SDK's media model (com.baijiayun.livecore, not served): the type RouterViewModel
 * holds; the live-room issue adds the members it calls.
 */
package com.baijiayun.livecore.models.imodels;

public interface IMediaModel {
}
