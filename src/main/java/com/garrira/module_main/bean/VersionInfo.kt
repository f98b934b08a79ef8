/*
 * Immutable record of version fields, all strings except the boolean mustInstall flag.
 */
package com.garrira.module_main.bean

data class VersionInfo(
    val downloadURL: String,
    val mustInstall: Boolean,
    val updateDescription: String,
    val updateTime: String,
    val versionCode: String,
    val versionName: String
)
