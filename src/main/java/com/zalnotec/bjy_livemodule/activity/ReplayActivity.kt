package com.zalnotec.bjy_livemodule.activity

import com.zalnotec.bjy_livemodule.base.LiveRoomBaseActivity

/**
 * 回放页（LiveSDKWithUI.enterReplayRoom / enterLocalReplayRoom 打开）：直播间的基类读取房间信息，回放本身尚未接入
 */
class ReplayActivity : LiveRoomBaseActivity()
