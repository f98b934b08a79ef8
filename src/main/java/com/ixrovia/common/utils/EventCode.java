/*
 * Holds integer codes that identify events passed between screens, grouped by range. 100xx codes
 * cover IM conversation actions, and 110xx codes cover notice likes, pinning, read status, images
 * and feedback. Handout download and live playback use 120xx, industry tags use 13000, the public
 * account uses 140xx, and copying text or sending images uses 150xx. All values are distinct, and
 * a new code must not reuse one.
 */
package com.ixrovia.common.utils;

public class EventCode {
    //跟IM有关界面通信

    //点击会话列表某个会话的备注请求成功（列表的备注修改停止Loading）
    public static final int EVENT_IM_USER_REMARK_SUCCESS = 10002;

    //会话列表进行搜索
    public static final int EVENT_IM_SEARCH = 10003;

    //用户备注请求返回
    public static final int EVENT_SAVE_IM_SEARCH=10004;
    //下发
    public static final int EVENT_ENTER_INTO_CHAT=10005;

    //点击发送循环通告试图点赞成功
    public static final int EVENT_NOTICE_LIKE_SUCCESS = 11001;
    //通告置顶发送反馈成功
    public static final int EVENT_NOTICE_TOP_SUCCESS = 11002;
    //通告已读发送反馈成功
    public static final int EVENT_NOTICE_READ_SUCCESS = 11003;
    //跳转看大图界面
    public static final int EVENT_NOTICE_LOOK_IMG = 11004;

    public static final int EVENT_ADD_REPLAY_CONTENT = 11005;
    //通告发送反馈成功-下发(跳转查看列表)
    public static final int EVENT_DAY_LIST = 11006;
    //保存反馈内容成功
    public static final int EVENT_SAVE_SUCCESS=11007;
    //删除反馈
    public static final int EVENT_DELETE_SUCCESS=11008;
    //下载讲义成功
    public static final int HANDOUT_DOWNLOAD_SUCCESS=12000;
    //直播课程播放
    public static final int EVENT_LIVE_VIDEO_STATE=12001;
    //行业标签更新
    public static final int EVENT_INDUSTRY_STATE=13000;
    //关注公众号
    public static final int EVENT_FORM_PUSH=14001;
    //公众号地址更新
    public static final int EVENT_UPDATE_ADDRESS = 14002;
    //复制文字到剪贴板
    public static final int EVENT_COPY_TEXT = 15001;
    //发送图片消息
    public static final int EVENT_SEND_IMG = 15002;
}
