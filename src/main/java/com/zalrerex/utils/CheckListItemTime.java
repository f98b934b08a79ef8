/*
 * Keeps one shared instance that runs a single-thread scheduled task every second. On each run the
 * task takes the lock object and waits on it if videoPlaying is true at that moment; otherwise it
 * notifies any waiter. startCheck calls stopCheck before creating a new executor, so this instance
 * drives at most one schedule at a time.
 */
package com.zalrerex.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class CheckListItemTime {
    /**
     * Created lazily by InstanceHolder.getInstance on its first call.
     */
    private static CheckListItemTime checkListItemTime;
    private ScheduledExecutorService scheduledPool;
    private ScheduledFuture<?> loadingHandler;

    Object locked = new Object();
    boolean videoPlaying = false;

    private CheckListItemTime() {
    }

    public static class InstanceHolder {
        public static CheckListItemTime getInstance() {
            if (checkListItemTime == null) {
                checkListItemTime = new CheckListItemTime();
            }
            return checkListItemTime;
        }
    }

    public boolean isVideoPlaying() {
        return videoPlaying;
    }

    public void setVideoPlaying(boolean videoPlaying) {
        this.videoPlaying = videoPlaying;
    }

    public void startCheck() {
        stopCheck();

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                synchronized (locked) {
                    try {
                        if (videoPlaying) {
                            // Blocks the scheduler thread until another thread notifies the lock
                            // or the task is cancelled with interruption; runs never overlap
                            // because the executor has one thread.
                            locked.wait();
                        }
                        locked.notify();
                    } catch (InterruptedException e) {
                    }
                }
            }
        };
        scheduledPool = Executors.newSingleThreadScheduledExecutor();
        // The first run comes after one second, then one every second; under a fixed rate a late
        // run delays the following ones rather than running concurrently.
        loadingHandler = scheduledPool.scheduleAtFixedRate(runnable, 1000, 1000, TimeUnit.MILLISECONDS);
    }

    public void stopCheck() {
        if (null != loadingHandler) {
            // cancel(true) interrupts a run blocked in wait, which then ends in the empty catch;
            // the fields are nulled below so a later stopCheck finds nothing to stop.
            loadingHandler.cancel(true);
            if (null != scheduledPool) {
                scheduledPool.shutdownNow();
            }
        }
        loadingHandler = null;
        scheduledPool = null;
    }
}
