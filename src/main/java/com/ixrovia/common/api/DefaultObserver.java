/*
 * Base RxJava observer for network calls: it can show a non-cancelable loading dialog from the
 * constructor, hands each value to onSuccess, and on error calls onFail before logging a category
 * chosen from the exception type. Both onError and onComplete end in onFinish, which closes the
 * dialog, so a call that emits and then completes closes it once.
 */
package com.ixrovia.common.api;

import android.content.Context;
import android.net.ParseException;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonParseException;
import com.ixrovia.common.dialog.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class DefaultObserver<T> implements Observer<T> {

    private Context mContext;
    public LoadingDialog loadingDialog;

    /**
     * A null context leaves both the context and the dialog unset, so the observer runs without a
     * dialog; loading false also skips the dialog but keeps the context.
     */
    public DefaultObserver(Context context,boolean loading) {
        if(context == null)
            return;

        mContext = context;

        if(!loading)
            return;

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setCancelable(false);
        }
        // Shown at construction, before subscription, so the dialog covers the whole request.
        loadingDialog.show();
    }

    /**
     * 订阅开始时调用
     *
     * @param d Disposable
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    /**
     * 事件回调
     *
     * @param response
     */
    @Override
    public void onNext(T response) {
        // onNext leaves the dialog open; it closes on onComplete or onError.
        onSuccess(response);
    }

    /**
     * 请求失败处理
     *
     * @param e
     */
    @Override
    public void onError(Throwable e) {

        // Subclasses get the raw throwable first; the classification below only logs and never
        // calls back into them.
        onFail(e);

        if (e instanceof HttpException) {
            onException(ExceptionReason.BAD_NETWORK);
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            onException(ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {
            // SocketTimeoutException extends InterruptedIOException, so socket timeouts are
            // reported here as CONNECT_TIMEOUT.
            onException(ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            onException(ExceptionReason.PARSE_ERROR);
        } else if (e instanceof ServerResponseException) {
            // Errors the server reports are logged with their message instead of being mapped to a
            // reason.
            onFails(e.getMessage());
        } else {
            onException(ExceptionReason.UNKNOWN_ERROR);
        }

        onFinish();

    }

    /**
     * 完成回调
     */
    @Override
    public void onComplete() {
        onFinish();
    }

    /**
     * 成功回调
     */
    public abstract void onSuccess(T response);

    /**
     * 失败回调
     */
    public abstract void onFail(Throwable e);

    /**
     * 服务器返回的错误
     */
    private void onFails(String message) {
        LogUtils.e("服务器返回数据，但响应码不为200：", message);
    }

    /**
     * 结束
     */
    private void onFinish() {

        // Acts only while the dialog is showing and clears the field, so a second onFinish does
        // nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.hide();
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 统一异常处理
     *
     * @param reason
     */
    private void onException(ExceptionReason reason) {
        switch (reason) {
            case CONNECT_ERROR:
                LogUtils.e("连接错误");
                break;

            case CONNECT_TIMEOUT:
                LogUtils.e("连接超时");
                break;

            case BAD_NETWORK:
                LogUtils.e("BAD_NETWORK");
                break;

            case PARSE_ERROR:
                LogUtils.e("解析数据失败");
                break;

            case UNKNOWN_ERROR:
            default:
                LogUtils.e("未知错误");
                break;
        }
    }

    /**
     * 约定异常
     */
    public enum ExceptionReason {
        /**
         * 解析数据失败
         */
        PARSE_ERROR,
        /**
         * 网络问题
         */
        BAD_NETWORK,
        /**
         * 连接错误
         */
        CONNECT_ERROR,
        /**
         * 连接超时
         */
        CONNECT_TIMEOUT,
        /**
         * 未知错误
         */
        UNKNOWN_ERROR
    }
}
