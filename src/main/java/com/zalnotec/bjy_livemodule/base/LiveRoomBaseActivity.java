/*
 * Base activity for live and replay rooms that rebuilds room input from the launch intent or saved
 * state, then prepares both ways of entering a room. These are a join-code model and an MD5-signed
 * model, plus the settings view model. Subclasses read the protected fields after super.onCreate
 * returns. onSaveInstanceState writes the same keys that onCreate reads back, together with the
 * SDK's custom domain prefix.
 */
package com.zalnotec.bjy_livemodule.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.baijiayun.download.DownloadModel;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.alilog.AliYunLogHelper;
import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.models.LPJoinCodeEnterRoomModel;
import com.baijiayun.livecore.models.LPSignEnterRoomModel;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zalnotec.bjy_livemodule.viewmodel.SettingViewModel;
import com.ixrovia.common.UrlConfig;
import com.ixrovia.common.UserInfo;
import com.ixrovia.common.entity.NativeMapInfo;

public abstract class LiveRoomBaseActivity extends BaseActivity {

    /**
     * Defaults to true when neither the intent nor the saved state carries the "offline" key.
     */
    protected boolean isOffline = true;

    protected LPJoinCodeEnterRoomModel joinCodeEnterRoomModel;
    protected LPSignEnterRoomModel signEnterRoomModel;
    protected NativeMapInfo.LiveInfo liveInfo;
    /**
     * Both models come from the intent or saved state as Serializable and may be null.
     */
    protected DownloadModel downloadModel, signalModel;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //自动播放屏幕共享和媒体
        LiveSDK.AUTO_PLAY_SHARING_SCREEN_AND_MEDIA = true;


        // API 21 and later checks the first supported ABI, while older versions check CPU_ABI. On
        // x86 a toast is shown and the activity is finished.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.SUPPORTED_ABIS[0].contains("x86")) {
                ToastUtils.showShort("暂不支持x86平台的设备");
                super.finish();
            }
        } else if (Build.CPU_ABI.contains("x86")) {
            ToastUtils.showShort("暂不支持x86平台的设备");
            super.finish();
        }

        // The keys here match those written in onSaveInstanceState, so a recreated activity gets
        // the same values as the first launch.
        if (savedInstanceState == null) {
            liveInfo = getIntent().getParcelableExtra("live_info");
            isOffline = getIntent().getBooleanExtra("offline", true);
            downloadModel = (DownloadModel) getIntent().getSerializableExtra("DownloadModel");
            signalModel = (DownloadModel) getIntent().getSerializableExtra("signalDownloadModel");
        } else {
            liveInfo = savedInstanceState.getParcelable("live_info");
            isOffline = savedInstanceState.getBoolean("offline", true);
            downloadModel = (DownloadModel) savedInstanceState.getSerializable("DownloadModel");
            signalModel = (DownloadModel) savedInstanceState.getSerializable("signalDownloadModel");
            // The domain prefix is restored only when non-empty, so an empty saved value leaves
            // the SDK's current prefix unchanged.
            String domain = savedInstanceState.getString("custom_domain");
            if (!TextUtils.isEmpty(domain))
                LiveSDK.customEnvironmentPrefix = domain;
        }
        if (LiveSDK.customEnvironmentPrefix == null)
            AliYunLogHelper.getInstance().addErrorLog("domain为null，savedInstanceState = null是" + (savedInstanceState == null));

        // Returning here leaves both enter-room models and settingViewModel unset, so subclasses
        // must handle a null liveInfo.
        if (liveInfo == null) {
            ToastUtils.showShort("房间信息为空");
            return;
        }
        LogUtils.eTag("liveInfo", "直播间信息：" + GsonUtils.toJson(liveInfo, NativeMapInfo.LiveInfo.class));

        // The user's nickname is used first, then the viewer name from liveInfo, and finally a
        // fixed default name.
        String name;
        if (StringUtils.isEmpty(UserInfo.getInstance().getNickname())) {
            if (!StringUtils.isEmpty(liveInfo.getViewerName())) {
                name = liveInfo.getViewerName();
            } else {
                name = "考呀呀学员";
            }
        } else {
            name = UserInfo.getInstance().getNickname();
        }
        //参加码进入方式
        joinCodeEnterRoomModel = new LPJoinCodeEnterRoomModel(
                liveInfo.getPlayPass(), name, "", LPConstants.LPUserType.Student);

        //签名进入方式：拼接参数后生成MD5签名
        String src = "room_id=" + liveInfo.getRoomID() + "&user_avatar=" + UserInfo.getInstance().getAvatar() + "&user_name=" + name + "&user_number=" + UserInfo.getInstance().getUid() + "&user_role=" + LPConstants.LPUserType.Student.getType() + "&partner_key=" + UrlConfig.getPartnerKey();
        // The room id must be numeric, because Long.parseLong throws on anything else. The
        // signature is the lowercase MD5 of the joined string, so changing any field value or its
        // order changes the digest.
        signEnterRoomModel = new LPSignEnterRoomModel(
                Long.parseLong(liveInfo.getRoomID()),
                name,
                UserInfo.getInstance().getUid().toString(),
                UserInfo.getInstance().getAvatar(),
                0,
                LPConstants.LPUserType.Student
                , EncryptUtils.encryptMD5ToString(src).toLowerCase()
        );


        settingViewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(SettingViewModel.class);
    }

    @Override
    protected void onSaveInstanceState( Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("live_info", liveInfo);
        outState.putBoolean("offline", isOffline);
        outState.putSerializable("DownloadModel", downloadModel);
        outState.putSerializable("signalDownloadModel", signalModel);
        outState.putString("custom_domain", LiveSDK.customEnvironmentPrefix);
    }

    /**
     * This only delegates to super and does not read the new intent's extras, so the fields keep
     * the values set in onCreate.
     */
    @Override
    protected void onNewIntent( Intent intent) {
        super.onNewIntent(intent);
    }

}
