/*
 * Empty bodies for the three music playback callbacks, so subclasses override only those they
 * need.
 */
package org.jaltavia.webrtc.sdk;

public class VloudMusicObserver implements VloudClientImp.MusicPlayObserver {
    @Override
    public void onStart(int mixing_id, int result) {

    }

    @Override
    public void onPlayProgress(int mixing_id, long currentInMs, long totalInMs) {

    }

    @Override
    public void onComplete(int mixing_id, int result) {

    }
}
