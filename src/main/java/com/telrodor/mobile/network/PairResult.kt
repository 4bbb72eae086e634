package com.telrodor.mobile.network

/**
 * Outcome of pairing with the PC. A failed pairing carries only [msg]; a successful one also the
 * token the PC issued, the PC's name and, when the PC is registered with a relay, its mid code.
 */
data class PairResult(
    val ok: Boolean,
    val msg: String,
    val token: String = "",
    val pcName: String = "",
    val pcMid: String = "",
)
