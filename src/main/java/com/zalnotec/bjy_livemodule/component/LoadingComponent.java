/*
 * Shows or hides a loading layer in response to player events. It appears when the player is
 * initialized or starts buffering. It disappears once playback is prepared, started, paused,
 * stopped, completed or failed, when buffering ends, or on any error event. Buffering start and
 * end are ignored while getStateGetter reports local video playback. Every path goes through
 * setLoadingState, which switches the component between VISIBLE and GONE; no event handler changes
 * the tips text.
 */
package com.zalnotec.bjy_livemodule.component;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baijiayun.videoplayer.player.PlayerStatus;
import com.zalnotec.bjy_livemodule.R;

/**
 * @Description 视频加载Loading层
 */
public class LoadingComponent extends BaseComponent {

    private TextView mTvLoadingTips;               //loading提示文字

    public LoadingComponent(Context context) {
        super(context);
    }

    @Override
    protected void setKey() {
        key = "loading_component";
    }

    @Override
    protected View onCreateComponentView(Context context) {
        return View.inflate(context, R.layout.component_live_loading_layout, null);
    }

    @Override
    protected void onInitView() {
        mTvLoadingTips = (TextView) findViewById(R.id.tv_loading_tips);
    }

    @Override
    protected void onInitListener() {

    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case -60005: { //播放器状态变化事件
                // The new status arrives as a Serializable under serializable_data; if it is
                // missing or null, handling ends without touching the layer.
                PlayerStatus playerStatus = (PlayerStatus) bundle.getSerializable("serializable_data");

                if (playerStatus == null) {
                    return;
                }

                // Any status not listed here leaves the layer as it is.
                switch (playerStatus) {
                    case STATE_INITIALIZED:
                        setLoadingState(true);
                        break;

                    case STATE_ERROR:
                    case STATE_PAUSED:
                    case STATE_STARTED:
                    case STATE_STOPPED:
                    case STATE_PREPARED:
                    case STATE_PLAYBACK_COMPLETED:
                        setLoadingState(false);
                        break;
                }
                break;
            }
            case -60007: {//播放器缓冲结束事件
                // During local playback, buffering changes are skipped, so the layer follows only
                // the status events above.
                if (!getStateGetter().isPlayLocalVideo()) {
                    setLoadingState(false);
                }
                break;
            }
            case -60006: {//播放器开始缓冲事件
                if (!getStateGetter().isPlayLocalVideo()) {
                    setLoadingState(true);
                }
                break;
            }
        }
    }

    @Override
    public void onCustomEvent(int eventCode, Bundle bundle) {
        super.onCustomEvent(eventCode, bundle);
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        // Any error code hides the layer, whatever state it was in.
        setLoadingState(false);
    }


    /**
     * 设置Loading层的显示状态
     *
     * @param loadingState loadingState
     */
    private void setLoadingState(boolean loadingState) {
        setComponentVisibility(loadingState ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置提示信息
     *
     * @param tips tips
     */
    private void setTips(String tips) {
        mTvLoadingTips.setText(tips);
    }

    @Override
    protected void onNoDoubleClick() {

    }
}
