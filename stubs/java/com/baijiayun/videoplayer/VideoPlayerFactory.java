// Stand-in for the Baijiayun playback SDK (com.baijiayun.BJYPlayerSDK, playback, videoplayer), which no registry serves:
// decoding and drawing video is a media engine, not rebuilt here; the player keeps its state (status, position,
// duration, rate) and reports it to the listeners the code adds.
package com.baijiayun.videoplayer;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.baijiayun.constant.VideoDefinition;

import java.util.List;

public class VideoPlayerFactory {
    public static class Builder {
        private boolean looping;
        private List<VideoDefinition> definitions;

        public Builder setSupportLooping(boolean looping) {
            this.looping = looping;
            return this;
        }

        public Builder setSupportBackgroundAudio(boolean support) {
            return this;
        }

        public Builder setSupportBreakPointPlay(boolean support) {
            return this;
        }

        public Builder setPreferredDefinitions(List<VideoDefinition> definitions) {
            this.definitions = definitions;
            return this;
        }

        public Builder setContext(Context context) {
            return this;
        }

        public Builder setLifecycle(Lifecycle lifecycle) {
            return this;
        }

        public IBJYVideoPlayer build() {
            VideoDefinition first = definitions == null || definitions.isEmpty() ? VideoDefinition.SD : definitions.get(0);
            return new BJYVideoPlayerImpl(looping, first);
        }
    }
}
