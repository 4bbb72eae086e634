/*
 * Builds each doing item's list key by prefixing its id, so id 7 becomes doing_7.
 */
package com.telrodor.mobile.ui.screens

import com.telrodor.mobile.network.Todo
import kotlin.jvm.internal.Lambda

internal object TodoScreenDoingKey : Lambda<Any>(1),
    (Todo) -> Any {
    override fun invoke(it: Todo): Any {
        return "doing_" + it.id
    }
}
