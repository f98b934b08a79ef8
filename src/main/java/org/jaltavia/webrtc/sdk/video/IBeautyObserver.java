/*
 * Callbacks for beauty on/off and for beauty and whiteness level changes.
 */
package org.jaltavia.webrtc.sdk.video;

public interface IBeautyObserver {
    void onEnabled(boolean enabled);

    void onBeautyLevelUpdated(float level);

    void onWhitenessLevelupdated(float level);
}
