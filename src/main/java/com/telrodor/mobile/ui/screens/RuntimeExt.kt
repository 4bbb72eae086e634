package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Closes the composer's open node group if [isNode], else its open replace group. */
internal fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/**
 * Adds [count] items: [key] and [contentType] map an index, [itemContent] is the
 * composable `(item scope, index, composer, changed)` content.
 */
@Suppress("UNCHECKED_CAST")
internal fun LazyListScope.items(count: Int, key: Any?, contentType: Any?, itemContent: Any) = items(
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
