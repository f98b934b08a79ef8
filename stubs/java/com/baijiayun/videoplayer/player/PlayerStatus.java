// Stand-in for the Baijiayun playback SDK's player states (com.baijiayun.videoplayer), which no registry serves:
// the states the live room's components read.
package com.baijiayun.videoplayer.player;

public enum PlayerStatus {
    STATE_IDLE, STATE_INITIALIZED, STATE_PREPARED, STATE_STARTED, STATE_PAUSED, STATE_STOPPED,
    STATE_PLAYBACK_COMPLETED, STATE_ERROR
}
