/*
 * Handles WeChat callbacks: a show-message request from WeChat and the response after a mini
 * program is launched. Both pass an extra string on to the RN screen, and the activity then
 * finishes itself. The SDK handler is registered only when wxHandleType is 1, so after a share
 * sets it to 2 the activity opens with no layout and no handler. isRunApp decides whether the
 * payload goes to IntentUtils.goRN or to a new MainActivity.
 */
package com.renvatec.tongkai.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.renvatec.tongkai.MainActivity;
import com.renvatec.tongkai.R;
import com.renvatec.tongkai.util.IntentUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private static final String TAG = "debug";

    private Button button;
    private IWXAPI api;

    // wxHandleType : 1：处理微信回调  2：微信分享（不处理回调）
    public static int wxHandleType = 1;

    // 是否已经运行了RN程序
    public static boolean isRunApp = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only in mode 1 is api created, so every later use of api depends on this branch having
        // run.
        if (wxHandleType == 1) {
            setContentView(R.layout.activity_wxpay_entry);
            api = WXAPIFactory.createWXAPI(this, "YOUR_WX_ENTRY_APP_ID", false);
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "WXEntryActivity --- onNewIntent");
        // The new intent is stored first so that getIntent() hands WeChat's latest data to the
        // handler.
        setIntent(intent);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // A request of type 4 is treated as a ShowMessageFromWX request, and its message extension
        // is forwarded.
        if (baseReq.getType() == 4) {
            ShowMessageFromWX.Req req = (ShowMessageFromWX.Req) baseReq;
            goToShowMsg(req);
        }

        // The activity finishes after every request, whatever its type, so it never stays on
        // screen.
        finish();
    }

    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
        String params = showReq.message.messageExt;
        // When the RN program is already running, the payload goes straight to it; otherwise
        // MainActivity is started and receives the payload as an extra.
        if (isRunApp) {
            IntentUtils.goRN(this, params);
        } else {
            Intent intent = new Intent(WXEntryActivity.this, MainActivity.class);
            // The receiving side must read this same extra key, "paramsJsonString".
            intent.putExtra("paramsJsonString", params);
            startActivity(intent);
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "WXEntryActivity --- onResp");
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) { // 微信小程序回调
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData = launchMiniProResp.extMsg;
            // 开始打开RN界面
            IntentUtils.goRN(this, extraData);
        }

        // Responses of any other type, share results included, are ignored before the activity
        // finishes.
        finish();
    }
}
