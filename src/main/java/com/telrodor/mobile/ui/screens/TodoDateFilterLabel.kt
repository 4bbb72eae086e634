package com.telrodor.mobile.ui.screens

import androidx.compose.ui.Alignment
import Z.V_2

import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.MutableState

import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.layout.i_2

import com.telrodor.mobile.ui.theme.AppColors

import o0.a4
import o0.v1_2

import runtime.Updater
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
internal class TodoDateFilterLabel(
    private val dateFilter: MutableState<Int>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When the change flags equal 2 and F() allows skipping, U() skips the body and the
        // previous output stays on screen.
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
        // The row can only be emitted through an Applier applier; any other applier ends in Updater.invalidApplier()
        // and a thrown NullPointerException.
        if (currentApplier !is Applier) {
            Updater.invalidApplier()
            throw NullPointerException()
        }
        // Emits the row node: the date filter label followed by a small icon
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
        // dateFilter.value indexes DATE_FILTER_LABELS directly, so it must stay a valid index or
        // this throws.
        val label = "\u65F6\u95F4\u00B7" + DATE_FILTER_LABELS[dateFilter.value]
        val fontSize = v2.w_2.g(12)
        // Any value other than 0 counts as an active filter and gets the primary color and weight
        // H; 0 gets the muted color and weight C.
        val textColor = if (dateFilter.value != 0) AppColors.primary else AppColors.onSurfaceVariant
        val fontWeight = if (dateFilter.value != 0) FontWeight.Medium else FontWeight.Normal
        a4.b(label, null, textColor, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131026)
        val icon = C.e_2.n()
        val iconTint = AppColors.textTertiary
        v1_2.a(icon, null, c_2.m(modifier, 14), iconTint, composer, 3504, 0)
        // Closes the node opened by d0(); the two must stay paired.
        composerImpl.r(true)
    }
}
