/*
 * Sends one user-action record to the server per call. The action name gets an Android suffix and
 * the device's current time is added as a timestamp. The record is posted through the API loader,
 * and the result only reaches the log. Callers reach it through a singleton that is created on
 * first use.
 */
package com.ixrovia.common.userActionCollect;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.ixrovia.common.CommonApplication;
import com.ixrovia.common.api.CommonEduApiLoader;
import com.ixrovia.common.api.DefaultObserver;
import com.ixrovia.common.bean.UserActionParams;
import com.ixrovia.common.http.BaseResponse;

/**
 * 用户主要行为收集
 * user_action_info
 */
public class UserActionCollectTool {
    private static UserActionCollectTool instance;
    public static UserActionCollectTool getInstance() {
        if (instance == null) {
            instance = new UserActionCollectTool();
        }
        return instance;
    }

    private UserActionCollectTool() {
    }

    public void uploadUserActionInfo(String actionPersonId,String actionName,String actionInfo){
        // Tags the record as coming from this client, so "login" is sent as "login（Android）" with
        // full-width brackets.
        actionName=actionName+"（Android）";
        // Local device time to the second, for example "2024-01-05 08:30:12" in this pattern.
        final String zhiban_od=TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss"));
        // Fire-and-forget: nothing is returned to the caller, and success or failure is only
        // logged under the tag "action".
        new CommonEduApiLoader().uploadUserActionInfo(new UserActionParams(actionPersonId, actionName,actionInfo, zhiban_od)).subscribe(new DefaultObserver<BaseResponse<Object>>(CommonApplication.getAppContext(),false) {
            @Override
            public void onSuccess(BaseResponse<Object> booleanDataResponse) {
                LogUtils.eTag("action","用户行为上传成功");
            }

            @Override
            public void onFail(Throwable e) {
                LogUtils.eTag("action","用户行为上传失败");
            }
        });
    }
}
