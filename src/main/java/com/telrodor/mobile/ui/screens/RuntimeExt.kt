package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.snapshots.SnapshotStateMap

// The composer's short member names (Composer) used by the decompiled lambdas of this package.

/** Whether this group may be skipped. */
internal fun Composer.F(): Boolean = skipping

/** Skips to the end of the current group. */
internal fun Composer.U() = skipToGroupEnd()

/** The compound key hash of the current position. */
@OptIn(InternalComposeApi::class)
internal val Composer.P: Int
    get() = compoundKeyHash

/** The value remembered at this slot. */
internal fun Composer.P(): Any? = rememberedValue()

/** Remembers [value] at this slot. */
internal fun Composer.j0(value: Any?) = updateRememberedValue(value)

/** The composition locals here. */
internal fun Composer.n(): CompositionLocalMap = currentCompositionLocalMap

/** The applier of this composition. */
internal val Composer.a: Applier<*>
    get() = applier

/** Whether new content is being inserted. */
internal val Composer.O: Boolean
    get() = inserting

/** Opens a reusable node group. */
internal fun Composer.d0() = startReusableNode()

/** Creates the node of the open node group. */
internal fun Composer.m(factory: () -> Any?) = createNode(factory)

/** Reuses the existing node of the open node group. */
internal fun Composer.m0() = useNode()

/** Closes the open node group if [isNode], else the open replace group. */
internal fun Composer.r(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/** Opens the replace group [key]. */
internal fun Composer.Z(key: Int) = startReplaceGroup(key)

/** Whether [value] differs from the one stored at this slot (then stores it). */
internal fun Composer.g(value: Any?): Boolean = changed(value)

/** Whether [value] differs from the one stored at this slot (then stores it). */
internal fun Composer.e(value: Int): Boolean = changed(value)

// The readable spellings of the same members (runtime.ComposerImpl).

internal fun Composer.isSkipping(): Boolean = skipping

internal fun Composer.currentLocals(): CompositionLocalMap = currentCompositionLocalMap

internal fun Composer.end(isNode: Boolean) = r(isNode)

/** The picked files of a selection map (B0.y_2). */
internal val SnapshotStateMap<String, PickedFile>.H: Collection<PickedFile>
    get() = values

/**
 * Adds [count] items (app.render.i_2): [key] and [contentType] map an index, [itemContent] is the
 * composable `(item scope, index, composer, changed)` content.
 */
@Suppress("UNCHECKED_CAST")
internal fun LazyListScope.I(count: Int, key: Any?, contentType: Any?, itemContent: Any) = items(
    count,
    key as ((Int) -> Any)?,
    contentType as (Int) -> Any?,
    retype<@Composable LazyItemScope.(Int) -> Unit>(itemContent),
)

/**
 * A composable lambda implements every function arity, so a checked cast to one arity fails;
 * this hands it on unchecked.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> retype(value: Any): T = value as T
