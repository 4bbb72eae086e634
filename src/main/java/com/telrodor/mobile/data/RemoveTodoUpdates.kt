package com.telrodor.mobile.data

import androidx.datastore.preferences.core.MutablePreferences

import v3.a_2

// 移除属于指定 PC 的待办更新记录
internal fun removeTodoUpdates(prefs: MutablePreferences, pcIds: Set<Long>) {
    // A missing key falls back to "[]", and any exception while loading starts over instead of
    // failing the removal.
    val arr = try { a_2(prefs[Store.KEY_TODO_UPDATES] ?: "[]") } catch (e: Exception) { a_2() }
    val out = a_2()
    for (i in 0 until arr.A.size) {
        val o = arr.c(i)
        if (o.i("pcId", 0L) !in pcIds) out.f(o)
    }
    prefs[Store.KEY_TODO_UPDATES] = out.toString()
}
