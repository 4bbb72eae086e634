package com.telrodor.mobile.ui.components

import android.graphics.Bitmap
import android.util.LruCache

/** Simple in-memory thumbnail cache shared across the app */
object ThumbCache {
    /**
     * Without a sizeOf override, 120 caps the entry count, not bitmap bytes.
     */
    private val lru = LruCache<String, Bitmap>(120)
    fun get(key: String): Bitmap? = lru.get(key)
    fun put(key: String, bmp: Bitmap) {
        lru.put(key, bmp)
    }
}
