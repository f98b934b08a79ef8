/*
 * Holds one replay point with a selection flag that starts false and can be changed.
 */
package com.zalnotec.bjy_livemodule.entity

/** 回放节点：缩略图地址、名称、所在秒数，是否选中 */
class ReplaySectionInfo(val url: String, val name: String, val seconds: Int) {
    var isSelect = false
}
