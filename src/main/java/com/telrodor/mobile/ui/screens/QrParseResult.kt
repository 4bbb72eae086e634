package com.telrodor.mobile.ui.screens

/**
 * Only addr and code are required; the other fields default to empty strings or false.
 */
data class QrParseResult(
    val addr: String,
    val code: String,
    val sigUrl: String = "",
    val pcMid: String = "",
    val isPublic: Boolean = false
)
