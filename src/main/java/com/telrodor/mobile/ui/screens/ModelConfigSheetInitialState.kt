package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

/**
 * Builds new empty WindowInsets on every call. The changed flags are not read, and the startReplaceGroup call
 * is always paired with end(false).
 */
internal object ModelConfigSheetInitialState : Lambda<WindowInsets>(2), (Composer, Int) -> WindowInsets {
    override fun invoke(composer: Composer, changed: Int): WindowInsets {
        val context = (composer as Composer)
        context.startReplaceGroup(-1265587669)
        val config = WindowInsets(0, 0, 0, 0)
        context.end(false)
        return config
    }
}
