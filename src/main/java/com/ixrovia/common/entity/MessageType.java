/*
 * Enumerates chat-room message kinds: rating prompts, goods-link toggles, errors.
 */
package com.ixrovia.common.entity;

/**
 * 聊天室消息类型
 */

public enum MessageType {
    show_live_rating_popup,//课后评分
    show_live_rating_bubble,
    enable_goods_popup,
    disable_goods_popup,//隐藏商品链接
    error_message//错误消息
}
