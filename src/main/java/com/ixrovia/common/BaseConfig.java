package com.ixrovia.common;

/**
 * 全局配置
 */
public class BaseConfig {
    /** 设备标识，首次启动时由 CommonApplication 生成 */
    public static String uuid;
}
