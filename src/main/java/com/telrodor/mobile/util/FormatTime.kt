package com.telrodor.mobile.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats a time stamp with [pattern]. Values below 1e12 are taken as seconds (backup records
 * store seconds), larger ones as milliseconds.
 */
fun formatTime(ts: Long, pattern: String): String {
    val millis = if (ts < 1_000_000_000_000L) ts * 1000 else ts
    return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
}
