/*
 * Dispatches a send by config source: builtin goes to performPcBuiltinChat, any other source to
 * performStreamRequest, both receiving the same message and builders.
 */
package com.telrodor.mobile.ui.viewmodel

import com.telrodor.mobile.data.ChatMsg
import com.telrodor.mobile.data.ModelConfig

internal suspend fun ChatViewModel.sendNetResult(
    config: ModelConfig, aiMsg: ChatMsg,
    reasoningSb: StringBuilder, contentSb: StringBuilder
) = if (config.source != "builtin") {
        performStreamRequest(config, aiMsg, reasoningSb, contentSb)
    } else {
        performPcBuiltinChat(aiMsg, reasoningSb, contentSb)
    }
