package com.telrodor.mobile.ui.screens

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.io.File

/**
 * Re-checks storage access whenever the screen resumes; once access is newly
 * granted, the browser jumps to the storage root.
 */
internal fun DisposableEffectScope.storageAccessEffect(
    lifecycleOwner: LifecycleOwner,
    ctx: Context,
    storageRoot: File,
    hasAccess: MutableState<Boolean>,
    currentDir: MutableState<File>
): DisposableEffectResult {
    val observer = ScreenObserver(ctx, storageRoot, hasAccess, currentDir)
    lifecycleOwner.lifecycle.addObserver(observer)
    return onDispose {
        // Detach on dispose so the observer does not outlive this effect.
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}

/** The file picker's lifecycle events, as its [ScreenObserver] hands them on. */
internal object StorageAccessEvents {
    // Fires only on the change from no access to access, so later resumes keep the current
    // directory.
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun handleEvent(
        ctx: Context,
        storageRoot: File,
        hasAccess: MutableState<Boolean>,
        currentDir: MutableState<File>,
        owner: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        if (event == Lifecycle.Event.ON_RESUME && hasStorageAccess(ctx) && !hasAccess.value) {
            hasAccess.value = true
            currentDir.value = storageRoot
        }
    }
}
