/*
 * Holds one image message in the upload queue. status starts at 0 and can be changed.
 */
package com.zalnotec.bjy_livemodule.entity

import com.baijiayun.livecore.models.imodels.IUserModel

/** 上传队列中的图片消息；status 1 = 发送失败 */
class UploadingImageModel(val url: String?, val user: IUserModel?, val toUser: IUserModel?) {
    var status: Int = 0
}
