package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import com.telrodor.mobile.network.Todo
import androidx.compose.runtime.Composer
internal class SectionHeaderItem(
    private val headerName: String,
    private val mainList: List<Todo>,
    private val headerColor: Long,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        `$this$item`: LazyItemScope,
        `$composer`: Composer,
        `$changed`: Int
    ) {
        // 0x51 is 81. Matching 16 means bit 16 is set and bits 1 and 64 are clear; only then can
        // the header be skipped.
        if ((`$changed` and 0x51) == 16) {
            val composer = `$composer` as Composer
            if (composer.F()) {
                composer.U()
                return
            }
        }
        // The header shows the size of mainList, so it counts every item, not only the shown ones.
        SectionHeader(
            headerName,
            mainList.size,
            headerColor,
            `$composer`,
            0
        )
    }
}
