/*
 * Nested card model with a nick name, a card url, a left url and right text with color and font
 * size; lateinit parts throw if read before assignment.
 */
package com.ixrovia.common.entity

/**
 * 客服页面的课程卡片（Gson 序列化后拼进链接）
 */
class LessonCardInfo {
    lateinit var cardInfo: CardInfo
    var nickName: String = ""

    class CardInfo {
        lateinit var left: Left
        lateinit var right1: Right1
        var url: String = ""

        class Left {
            var url: String = ""
        }

        class Right1 {
            var text: String = ""
            var color: String = ""
            var fontSize: Int = 0
        }
    }
}
