package com.ixrovia.common.api;

/**
 * @desc   服务器返回的结果异常的错误封装
 */
public class ServerResponseException extends Throwable {
}
