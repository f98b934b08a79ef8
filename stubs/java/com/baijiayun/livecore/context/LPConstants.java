// Stand-in for the Baijiayun live SDK (com.baijiayun.livecore), which no registry serves: a live-streaming service is
// not rebuilt here; this keeps the room state the app reads and drives it through the calls and observables the app uses.
package com.baijiayun.livecore.context;

public class LPConstants {
    public enum MessageType { Text, Image, Emoji, Reward }

    public enum VoiceType { VOICE_MEDIA, VOICE_CALL }

    public enum LPUserType {
        Student(0), Teacher(1), Assistant(2);

        private final int type;

        LPUserType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public enum LPVideoViewType { SURFACE_VIEW, TEXTURE_VIEW }

    public enum LPAspectRatio { Fit, Fill }

    public enum VideoDefinition { STD, HIGH, SUPERHD }
}
