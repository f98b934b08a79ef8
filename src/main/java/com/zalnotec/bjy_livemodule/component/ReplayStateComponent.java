/*
 * Shows a connecting or failure overlay for replay: player events -60000 and -60002 set an icon
 * and text and make the component visible, and -60001 hides it. The view is inflated from
 * component_replay_state, and onInitView looks up its image and text, so it must run before any of
 * these events.
 */
package com.zalnotec.bjy_livemodule.component;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnotec.bjy_livemodule.R;

public class ReplayStateComponent extends BaseComponent {
    public ReplayStateComponent(Context context) {
        super(context);
        mContext=context;
    }

    private Context mContext;
    @Override
    protected void setKey() {
        key="replay_state_component";
    }

    @Override
    protected View onCreateComponentView(Context context) {
        return View.inflate(context, R.layout.component_replay_state,null);
    }

    private ImageView mIvState;
    private TextView mTvStateStr;
    @Override
    protected void onInitView() {
        mIvState=findViewById(R.id.iv_state);
        mTvStateStr=findViewById(R.id.tv_state_str);
    }

    @Override
    protected void onInitListener() {

    }

    @Override
    protected void onNoDoubleClick() {

    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        super.onPlayerEvent(eventCode, bundle);
        // Other player event codes only reach the base class.
        switch (eventCode){
            case -60000:
            case -60001:
            case -60002:
                replayStateChange(eventCode,bundle);
                break;
        }
    }

    private void replayStateChange(int eventCode, Bundle bundle) {
        // The bundle is not read; the event code alone picks the icon, text and visibility, and
        // the text is loaded through the constructor's context.
        if(eventCode==-60000){
            mIvState.setImageResource(R.mipmap.icon_live_state_connecting);
            mTvStateStr.setText(mContext.getString(R.string.replay_state_connecting));
            setComponentVisibility(View.VISIBLE);
        }else if(eventCode==-60001){
            setComponentVisibility(View.GONE);
        }else if(eventCode==-60002){
            mIvState.setImageResource(R.mipmap.icon_live_state_fail);
            mTvStateStr.setText(mContext.getString(R.string.replay_state_fail));
            setComponentVisibility(View.VISIBLE);
        }
    }
}
