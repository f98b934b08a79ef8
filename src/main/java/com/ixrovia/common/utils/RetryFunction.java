/*
 * Error-to-retry mapping for RxJava 2 retryWhen: each failure waits delaySeconds until maxRetries
 * is reached, and then the error passes through.
 */
package com.ixrovia.common.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * 请求失败后重试：最多 maxRetries 次，每次间隔 delaySeconds 秒
 */
public class RetryFunction implements Function<Observable<Throwable>, ObservableSource<?>> {
    private final int maxRetries;
    private final int delaySeconds;
    private int retryCount;

    public RetryFunction(int maxRetries, int delaySeconds) {
        this.maxRetries = maxRetries;
        this.delaySeconds = delaySeconds;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(throwable -> {
            // retryCount lives as long as this instance. For example, with maxRetries 2 the first
            // two failures wait and the third is rethrown; with 0 the first error is rethrown.
            if (++retryCount <= maxRetries) {
                return Observable.timer(delaySeconds, TimeUnit.SECONDS);
            }
            return Observable.error(throwable);
        });
    }
}
