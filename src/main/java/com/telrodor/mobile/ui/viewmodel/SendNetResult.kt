package com.telrodor.mobile.ui.viewmodel

import com.telrodor.mobile.data.ChatMsg
import com.telrodor.mobile.data.ModelConfig

internal suspend fun ChatViewModel.sendNetResult(
    config: ModelConfig, aMsg: ChatMsg,
    reasoningSb: StringBuilder, contentSb: StringBuilder
) = if (config.source != "builtin") {
        performStreamRequest(config, aMsg, reasoningSb, contentSb)
    } else {
        performPcBuiltinChat(aMsg, reasoningSb, contentSb)
    }
