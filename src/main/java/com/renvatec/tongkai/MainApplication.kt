package com.renvatec.tongkai

import com.ixrovia.common.CommonApplication

/**
 * 应用的 Application
 */
class MainApplication : CommonApplication() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        private lateinit var instance: MainApplication

        @JvmStatic
        fun instance(): MainApplication = instance
    }
}
