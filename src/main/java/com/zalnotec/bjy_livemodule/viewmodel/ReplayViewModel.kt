package com.zalnotec.bjy_livemodule.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.baijiayun.livecore.models.imodels.IMessageModel

/**
 * 回放页的状态：进入回放、聊天消息与表情（回放房间尚未接入，消息列表为空）
 */
class ReplayViewModel : ViewModel() {
    val actionNavigateToMain = MutableLiveData<Boolean>()
    val notifyDataSetChange = MutableLiveData<Unit>()
    val notifyEmoji = MutableLiveData<Unit>()
    val expressions = HashMap<String, String>()
    private val messageList = ArrayList<IMessageModel>()

    fun getMessageList(): List<IMessageModel> = messageList
}
