/*
 * Wraps any Observable so that RetryFunction retries it on failure, it is subscribed and disposed
 * on the IO scheduler, and its results reach UI code on the Android main thread.
 */
package com.ixrovia.common.api;

import com.ixrovia.common.utils.RetryFunction;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * ObjectLoader基类，将Observable的切换线程的代码封装以及其他公共的操作，避免代码的重复。
 */
public class ObjectLoader {
    protected <T> Observable<T> observe(Observable<T> observable){
        return observable.retryWhen(new RetryFunction(3,1))//失败重新加载3次
                .subscribeOn(Schedulers.io()) //非UI事件
                .unsubscribeOn(Schedulers.io()) //取消
                .observeOn(AndroidSchedulers.mainThread());//UI事件
    }
}
