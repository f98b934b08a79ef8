/*
 * Countdown timer that registers itself with an optional Lifecycle so it is cancelled when that
 * lifecycle is destroyed. Its tick and finish callbacks do nothing here.
 */
package com.zalnotec.bjy_livemodule.widget;

import android.os.CountDownTimer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class MyCountDownTimer extends CountDownTimer implements LifecycleObserver{

    public MyCountDownTimer(long millisInFuture, long countDownInterval,Lifecycle lifecycle) {
        super(millisInFuture, countDownInterval);
        // With a null lifecycle nothing cancels the timer automatically, so the caller must call
        // cancel.
        if(lifecycle!=null){
            lifecycle.addObserver(this);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void stopCountDownTimer(){
        this.cancel();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void startMeter(){

    }
}
