/*
 * Holds integer codes for login modes and for account flows; the two groups share values, so 1
 * means verification-code login or registration depending on which group the caller compares
 * against.
 */
package com.garrira.module_main

class Constant {

    companion object {


        /**
         * 密码登陆
         */
        const val LOGIN_MODE_PW = 0

        /**
         * 验证码登录
         */
        const val LOGIN_MODE_VERIFY = 1


        /**
         * 一键登录
         */
        const val LOGIN_MODE_ONE_KEY = 2

        /**
         * 微信登录
         */
        const val LOGIN_MODE_WE_CHAT = 3


        /**
         * 注册
         */
        const val REGISTER = 1

        /**
         * 忘记密码
         */
        const val FORGET_PW = 2

        /**
         * 修改密码
         */
        const val FORGET_MODIFY = 3

        @JvmStatic
        fun method() {

        }
    }


}
