/*
 * Holds the replay page's state for a PBRoom. subscribe() first copies the room's emoji list into
 * a bracketed-token lookup. It then mirrors every chat-list change into messageList and signals
 * observers through the two Unit LiveData fields.
 */
package com.zalnotec.bjy_livemodule.viewmodel

import androidx.lifecycle.MutableLiveData
import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.playback.PBRoom
import com.zalnotec.bjy_livemodule.base.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 回放页的状态：进入回放、回放房间的聊天消息与表情、章节跳转
 */
class ReplayViewModel : BaseViewModel() {
    val actionNavigateToMain = MutableLiveData<Boolean>()
    val notifyDataSetChange = MutableLiveData<Unit>()
    val notifyEmoji = MutableLiveData<Unit>()
    val expressions = HashMap<String, String>()
    private val messageList = ArrayList<IMessageModel>()

    /**跳转到的播放位置（秒）*/
    val videoSeekTime = MutableLiveData<Int>()

    /**回放房间 */
    lateinit var pbRoom: PBRoom

    /**
     * Returns the same list object that subscribe refills, so a held reference changes with later
     * emissions.
     */
    fun getMessageList(): List<IMessageModel> = messageList

    /**
     * pbRoom must be set first, and this must run on the main thread, because LiveData.value is
     * assigned directly.
     */
    override fun subscribe() {
        expressions.clear()
        // Each emoji gets three keys: its name, key and English name, each wrapped in brackets.
        // When two emojis share a token, the later url wins.
        pbRoom.chatVM.expressions.forEach {
            expressions["[${it.name}]"] = it.url
            expressions["[${it.key}]"] = it.url
            expressions["[${it.nameEn}]"] = it.url
        }
        notifyEmoji.value = Unit
        compositeDisposable.add(pbRoom.chatVM.observableOfNotifyDataChange.observeOn(AndroidSchedulers.mainThread()).subscribe {
            // Each emission is the full list, so the old contents are cleared rather than appended
            // to.
            messageList.clear()
            messageList.addAll(it)
            notifyDataSetChange.value = Unit
        })
    }
}
