/*
 * Connects a live room's chat to UI observers: it mirrors the room's message pool into
 * messageList, passes on single incoming messages, and turns bracketed expression tokens in text
 * into inline image spans. subscribe fills the token-to-URL map and attaches two Rx streams on the
 * main thread, so getMixText finds no expressions before subscribe has run. Every send method
 * returns quietly until routerViewModel reports that room entry succeeded. Images go through a
 * FIFO queue that is uploaded one item at a time: continueUploadQueue reads the head, uploads it,
 * sends the image message, then removes the head and calls itself again, guarded by isUploading.
 */
package com.zalnotec.bjy_livemodule.viewmodel

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan

import androidx.lifecycle.MutableLiveData

import com.baijiahulian.common.networkv2.BJProgressCallback
import com.baijiahulian.common.networkv2.BJResponse
import com.baijiahulian.common.networkv2.HttpException
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.models.LPExpressionModel
import com.baijiayun.livecore.models.LPShortResult
import com.baijiayun.livecore.models.LPUploadDocModel
import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.livecore.utils.LPChatMessageParser
import com.baijiayun.livecore.utils.LPJsonUtils
import com.baijiayun.livecore.utils.LPLogger
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonObject
import com.zalnotec.bjy_livemodule.base.BaseViewModel
import com.zalnotec.bjy_livemodule.entity.EmojiInfo
import com.zalnotec.bjy_livemodule.entity.UploadingImageModel
import com.zalnotec.bjy_livemodule.widget.CenterImageSpan
import com.zalnotec.bjy_livemodule.widget.URLImageParser

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.LinkedBlockingQueue
import java.util.regex.Pattern

 class ChatViewModel(private val routerViewModel: RouterViewModel):BaseViewModel() {

     /**消息列表通知刷新 -全部*/
     val notifyDataSetChange = MutableLiveData<Unit>()

     /**消息列表通知刷新 -加新消息*/
     val notifyItemInsert = MutableLiveData<Int>()

     /**通知所有监听表情包的更新信息 */
     val notifyEmoji = MutableLiveData<Unit>()

     /**消息池监听 */
     val notifyDataFirstChange = MutableLiveData<Boolean>()

    /**直播间对象 */
     private val liveRoom: LiveRoom by lazy {
         // Lazy, so routerViewModel.liveRoom is read on first use rather than when the view model
         // is constructed.
         routerViewModel.liveRoom
     }

    /**消息列表*/
     val messageList = LinkedHashSet<IMessageModel>()

    /**表情包key与url集合*/
     val expressions = HashMap<String , String>()

    /**接收-新消息*/
     var newMessage = MutableLiveData<IMessageModel>()

     /**
      * 发送文字消息
      */
     fun sendTextMessage(message: String?) {
         if (!routerViewModel.enterRoomSuccess) return
         // A null or empty message is dropped without any notice to the caller.
         if (StringUtils.isEmpty(message)) return
         liveRoom.chatVM.sendMessage(message)
     }

     /**
      * 发送表情
      */
     fun sendEmojiMessage(message: String?) {
         if (!routerViewModel.enterRoomSuccess) return
         if (StringUtils.isEmpty(message)) return
         liveRoom.chatVM.sendEmojiMessage(message)
     }

     /**
      * 发送图片
      *
      * @param path
      */
     fun sendImageMessage(path: String?) {
         //1.如果未登录成功
         if (!routerViewModel.enterRoomSuccess) return
         //2.文件地址为空
         if (StringUtils.isEmpty(path)) return
         //3.内存加入图片信息
         val uploadingImageModel = UploadingImageModel(path, liveRoom.currentUser, null)
         //4.插入待升传list
         imageMessageUploadingQueue.offer(uploadingImageModel)
         //5.-1 清单中预增加图片数据(内存中 即队列list）
         notifyDataSetChange.value = Unit
         //5.-2 从下面循环到上传队列出来
         continueUploadQueue()
     }
     /**
      * The map is cleared first so a repeated subscribe does not keep keys from an older
      * expression set; notifyEmoji fires only after the map is filled.
      */
     override fun subscribe() {
         /***********************表情********************************/
         expressions.clear()
         getExpressions_2().forEach {
             expressions["[${it.name}]"] = it.url
             expressions["[${it.key}]"] = it.url
             expressions["[${it.nameEn}]"] = it.url
         }
         notifyEmoji.value = Unit
         /************************消息********************************/
         //消息池发生变化，刷新全部消息
         compositeDisposable.add(liveRoom.chatVM.observableOfNotifyDataChange.observeOn(AndroidSchedulers.mainThread()).subscribe {
             LogUtils.eTag("liveChat","消息池发生改变：${it.size}")
             messageList.clear()
             messageList.addAll(it)
             notifyDataSetChange.value = Unit
             // The guard makes observers get true only on the first pool update instead of on
             // every refresh.
             if (notifyDataFirstChange.value != true){
                 notifyDataFirstChange.value = true
             }
         })
         //收到新消息
         compositeDisposable.add(liveRoom.chatVM.observableOfReceiveMessage.observeOn(AndroidSchedulers.mainThread()).subscribe {
             LogUtils.eTag("liveChat","接收到新消息：${it.content}")
             // Only relayed; messageList itself changes only through the pool stream above.
             newMessage.value = it
         })
    }


      /**
         * 图片消息上传队列
         */
        private val imageMessageUploadingQueue: LinkedBlockingQueue<UploadingImageModel> by lazy {
            // Unbounded, so offer in sendImageMessage always succeeds.
            LinkedBlockingQueue<UploadingImageModel>()
        }

     /**
      * 当前是否有图片正在上传
      */
     @Volatile
     private var isUploading = false

     /**
      * 继续上传队列当中的图片
      */
     fun continueUploadQueue() {
         //1.查看队列中的第一条
         if (isUploading) return
         // peek, not poll: the item stays at the head while it uploads and is removed only after a
         // successful send. After a failure it stays at the head, so the next call uploads the
         // same image again and later images wait behind it.
         val first = imageMessageUploadingQueue.peek() ?: return
         // Set before the upload starts so that a call during the upload returns at the
         // isUploading check.
         isUploading = true
         //2.上传
         liveRoom.chatVM.uploadImageWithProgress(first.url, this, object : BJProgressCallback() {
             override fun onProgress(l: Long, l1: Long) {
                 LPLogger.d(l.toString() + "/" + l1)
                 LogUtils.eTag("live","发送图片上传进度$l/$l1")
             }

             // postValue can be called from any thread, unlike setting value directly.
             override fun onFailure(e: HttpException) {
                 isUploading = false
                 first.status = 1
                 ToastUtils.showShort("发送失败")
                 notifyDataSetChange.postValue(Unit)
             }

             override fun onResponse(bjResponse: BJResponse) {
                 // Cleared before the recursive call below, otherwise that call would return at
                 // once and the queue would stall.
                 isUploading = false
                 //数据UI的重新刷新 finally
                 try {
                     //解析数据
                     val shortResult = LPJsonUtils.parseString(bjResponse.responseString, LPShortResult::class.java)
                     // If data is not a JsonObject, the cast throws and the catch leaves the item
                     // at the head with status 1.
                     val uploadDocModel = LPJsonUtils.parseJsonObject(shortResult.data as JsonObject, LPUploadDocModel::class.java)
                     //发送消息
                     val content = LPChatMessageParser.toImageMessage(uploadDocModel.url)
                     liveRoom.chatVM.sendImageMessageToUser(first.toUser, content, uploadDocModel.width, uploadDocModel.height)
                     //poll队列删除队列头部
                     imageMessageUploadingQueue.poll()
                     //循环
                     continueUploadQueue()
                 } catch (e: Exception) {
                     // The head is not polled here, so this image is retried on the next
                     // continueUploadQueue call.
                     ToastUtils.showShort("发送失败")
                     first.status = 1
                     e.printStackTrace()
                 }finally {
                     //刷新UI
                     notifyDataSetChange.postValue(Unit)
                 }
             }
         })
     }

      /**
      * 表情包数据
    */
     fun getExpressions_2(): List<EmojiInfo>{
         // Returns an empty list when the room has no expressions, and skips entries that are not
         // LPExpressionModel.
         val data = ArrayList<EmojiInfo>()
//线上数据
        if (liveRoom.chatVM.expressions != null){
            for (model in liveRoom.chatVM.expressions){
                if (model is LPExpressionModel) {
                    data.add(EmojiInfo(model.key , model.boxName , model.name , model.nameEn ,model.url))
                }
            }
        }
         return data
    }


        /**
         * 表情转化
         *
         * @param srcContent
         * @return
         */
        fun getMixText(srcContent: String): SpannableStringBuilder {
            // 将带有表情字符文本转换为表情图片
            val code = "\\[[a-zA-Z0-9\u4e00-\u9fa5]+]"//正则表达式取方括号内的字母、数字或汉字（[字符]）
            // Matches a bracketed run of ASCII letters, digits or CJK ideographs. In "hi[smile]"
            // it finds "[smile]" at 2..9; a token missing from expressions stays as plain text.
            val p = Pattern.compile(code) // 通过Pattern发布
            val m = p.matcher(srcContent) //通过p对srcContent进行检测
            val spannableString = SpannableStringBuilder(srcContent)
            while (m.find()) {// 如果检测到了
                val group = m.group() // 获得匹配结果
                if (expressions.containsKey(group)) {
                    // Each matched token gets its own parser and drawable, even when the same
                    // token repeats.
                    val imageParser = URLImageParser(null, 42f)
                    val drawable = imageParser.getDrawable(expressions[group])
                    spannableString.setSpan(CenterImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE) //设置表情
                    spannableString.removeSpan(group) // 删除表情信息
                }
            }
            return spannableString
    }

        /**
         * 删除表情  文字一次删除一个 表情一个表情删除
         */
        fun deleteEmojiStr(message: String): String{
            // Acts like backspace: plain text loses one character, and a trailing bracketed token
            // is removed whole.
            if (message.isEmpty()){
                return ""
            }
            if (message.last().toString() != "]"){
                return message.substring(0 , message.length - 1)
            }else{
                val emo = "\\[[a-zA-Z0-9\u4e00-\u9fa5]+]"
                val code = emo
                var s = ""
                var index = 0
                val p = Pattern.compile(code) // 通过Pattern发布
                val m = p.matcher(message) //通过p对message进行检测
                // The loop keeps only the last match, so index is the start of the final token in
                // the message.
                while (m.find()) {// 如果检测到了
                    s = m.group() // 获得匹配结果
                    index = m.start()
                }
                var fromEmo = ""
                // A "]" with no valid token before it, such as "ab]", loses just that one
                // character, which gives "ab".
                if (s == ""){
                    fromEmo = message.substring(0 , message.length - 1)
                }else{
                    // For "ab[smile]" the last match starts at 2, so the result is "ab".
                    fromEmo = message.substring(0 , index)
                }
                return fromEmo

            }
        }
}
