/*
 * Stand-in for the DKPlayer fork's "playback complete" view (com.videocontroller, not served): replay, play next,
 * do exercises for the current lesson; shown when playback completes.
 */
package com.videocontroller.component;

import android.content.Context;

import com.ixrovia.common.entity.Lesson;

public class NewCompleteView extends ControlComponent {
    public interface OnClickRePlayListener {
        void onClickRePlay();

        void onClickPlayNext();

        void onClickDoExercise(Lesson lesson);
    }

    private OnClickRePlayListener listener;
    private Lesson curLesson, nextLesson;

    public NewCompleteView(Context context) {
        super(context);
        setVisibility(GONE);
        button("重播", v -> { if (listener != null) listener.onClickRePlay(); });
        button("播放下一节", v -> { if (listener != null) listener.onClickPlayNext(); });
        button("做题", v -> { if (listener != null) listener.onClickDoExercise(curLesson); });
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(playState == 5 ? VISIBLE : GONE);
    }

    public void setOnClickRePlayListener(OnClickRePlayListener listener) {
        this.listener = listener;
    }

    public Lesson getCurLesson() { return curLesson; }

    public void setCurLesson(Lesson lesson) { curLesson = lesson; }

    public Lesson getNextLesson() { return nextLesson; }

    public void setNextLesson(Lesson lesson) { nextLesson = lesson; }

    public void cancelTimer() {
    }
}
