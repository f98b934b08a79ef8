/*
 * Provides a component under the key "replay_state_component" whose view is the
 * component_record_state layout with one state image found in onInitView; it sets no listeners and
 * reacts to no events itself.
 */
package com.zalnotec.bjy_livemodule.component;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zalnotec.bjy_livemodule.R;

public class RecordStateComponent extends BaseComponent {
    public RecordStateComponent(Context context) {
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
        return View.inflate(context, R.layout.component_record_state,null);
    }

    private ImageView mIvState;

    @Override
    protected void onInitView() {
        mIvState=findViewById(R.id.iv_state);
    }

    @Override
    protected void onInitListener() {

    }

    @Override
    protected void onNoDoubleClick() {

    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // Player events are passed to the base class only; nothing here changes mIvState.
        super.onPlayerEvent(eventCode, bundle);
    }


}
