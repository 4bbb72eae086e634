package com.telrodor.mobile.data

/** 历史连接（电脑） */
data class HistoryConn(
    val pcAddr: String,
    val deviceName: String, // 电脑名称
    val token: String,
    val lastTime: Long      // 最后连接时间
)
