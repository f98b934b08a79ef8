package com.bokecc.sdk.mobile.live;

import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;

/**
 * 直播回调
 */
public interface DWLiveListener {

    /** 问卷发布 */
    void onQuestionnairePublish(QuestionnaireInfo info);

    /** 问卷停止 */
    void onQuestionnaireStop(String questionnaireId);

    /** 外部问卷发布 */
    void onExeternalQuestionnairePublish(String title, String externalUrl);

    /** 问卷统计 */
    void onQuestionnaireStatis(QuestionnaireStatisInfo info);
}
