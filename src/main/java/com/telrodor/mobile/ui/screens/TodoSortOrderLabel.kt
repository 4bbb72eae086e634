package com.telrodor.mobile.ui.screens

import androidx.compose.ui.Alignment
import Z.V_2

import androidx.compose.foundation.layout.c_2

import androidx.compose.ui.Modifier
import app.layout.i_2

import com.telrodor.mobile.ui.theme.AppColors
import com.telrodor.mobile.ui.viewmodel.TodoUiState

import o0.a4
import o0.v1_2

import runtime.Updater
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
internal class TodoSortOrderLabel(
    private val state: TodoUiState,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When the change flags equal 2 and F() allows skipping, U() skips the body and the
        // previous output stays.
        if ((changed and 0xB) == 2) {
            val impl: Composer = composer as Composer
            if (impl.F()) {
                impl.U()
                return
            }
        }
        val modifier = Modifier
        val paddedModifier = androidx.compose.foundation.layout.a_2.k(modifier, 8, 0.0f, 2)
        val verticalAlignment = Alignment.CenterVertically
        val measurePolicy = V_2.a(Z.l_2.a, verticalAlignment, composer, 48)
        val composerImpl = composer as Composer
        val compoundKeyHash = composerImpl.P
        val parentContext = composerImpl.n()
        val materializedModifier = D0.a_2.d(paddedModifier, composer)
        val currentApplier = composerImpl.a
        // Any applier other than Applier ends in Updater.invalidApplier() and a thrown NullPointerException.
        if (currentApplier !is Applier) {
            Updater.invalidApplier()
            throw NullPointerException()
        }
        // Emits the row node: the sort order label followed by a small icon
        composerImpl.d0()
        val inserting = composerImpl.O
        val factory = i_2.b
        if (inserting) {
            composerImpl.m(factory)
        } else {
            composerImpl.m0()
        }
        val setMeasurePolicy = i_2.e
        Updater.set(setMeasurePolicy, measurePolicy, composer)
        val setLocalMap = i_2.d
        Updater.set(setLocalMap, parentContext, composer)
        val setCompoundKeyHash = i_2.f
        if (composerImpl.O || composerImpl.P() != compoundKeyHash) {
            B.e_2.q(compoundKeyHash, composerImpl, compoundKeyHash, setCompoundKeyHash)
        }
        Updater.set(i_2.c, materializedModifier, composer)
        // sortOrder indexes SORT_LABELS directly, so it must stay a valid index or this throws.
        val label = "\u6392\u5E8F\u00B7" + SORT_LABELS[state.sortOrder]
        val fontSize = v2.w_2.g(12)
        // The sort chip is never shown as active: its color is the same for every value, and no
        // font weight is passed.
        val textColor = AppColors.onSurfaceVariant
        a4.b(label, null, textColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058)
        val icon = C.e_2.n()
        val iconTint = AppColors.textTertiary
        v1_2.a(icon, null, c_2.m(modifier, 14), iconTint, composer, 3504, 0)
        // Closes the node opened by d0(); the two must stay paired.
        composerImpl.r(true)
    }
}
