/*
 * Base for view models that collect RxJava subscriptions in one CompositeDisposable, which
 * onCleared disposes. DisposingObserver registers each subscription there and only prints errors,
 * leaving onNext to subclasses.
 */
package com.zalnotec.bjy_livemodule.base

import androidx.lifecycle.ViewModel
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseViewModel : ViewModel() {
    //请求队列
    protected val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.apply {
            dispose()
        }
    }

    abstract fun subscribe()

    abstract inner class DisposingObserver<T> : Observer<T> {
        override fun onSubscribe(d: Disposable) {
            compositeDisposable.add(d)
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
        }

        override fun onComplete() {}
    }

}
