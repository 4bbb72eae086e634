/*
 * Key function that returns the given ModelConfig's id unchanged.
 */
package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.data.ModelConfig

import kotlin.jvm.internal.Lambda

internal object ModelConfigIdKey : Lambda<Any>(1), Function1<ModelConfig, Any> {
    override fun invoke(it: ModelConfig): Any {
        return it.id
    }
}
