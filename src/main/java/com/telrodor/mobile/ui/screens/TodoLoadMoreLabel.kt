package com.telrodor.mobile.ui.screens

import D0.b_2

import Z.p_2

import app.layout.i_2

import com.telrodor.mobile.network.Todo
import com.telrodor.mobile.ui.theme.AppColors

import o0.a4

import r0.d_2
import r0.e_2
import r0.n_2
import r0.q_2

internal class TodoLoadMoreLabel(
    private val doneVisible: List<Todo>,
    private val doneSorted: List<Todo>,
) : (n_2, Int) -> Unit {
    override fun invoke(composer: n_2, changed: Int) {
        if ((changed and 0xB) == 2) {
            val impl: q_2 = composer as q_2
            if (impl.F()) {
                impl.U()
                return
            }
        }
        val alignment = b_2.L
        val modifier = D0.n_2.b
        val measurePolicy = p_2.e(alignment, false)
        val composerImpl = composer as q_2
        val compoundKeyHash = composerImpl.P
        val parentContext = composerImpl.n()
        val materializedModifier = D0.a_2.d(modifier, composer)
        val currentApplier = composerImpl.a
        // Any applier other than e_2 ends in d_2.M() and a thrown NullPointerException.
        if (currentApplier !is e_2) {
            d_2.M()
            throw NullPointerException()
        }
        // Emits the box node holding the load-more text
        composerImpl.d0()
        val inserting = composerImpl.O
        val factory = i_2.b
        if (inserting) {
            composerImpl.m(factory)
        } else {
            composerImpl.m0()
        }
        val setMeasurePolicy = i_2.e
        d_2.Z(setMeasurePolicy, measurePolicy, composer)
        val setLocalMap = i_2.d
        d_2.Z(setLocalMap, parentContext, composer)
        val setCompoundKeyHash = i_2.f
        if (composerImpl.O || composerImpl.P() != compoundKeyHash) {
            B.e_2.q(compoundKeyHash, composerImpl, compoundKeyHash, setCompoundKeyHash)
        }
        d_2.Z(i_2.c, materializedModifier, composer)
        // With 30 shown of 75, the counts render as "30/75" between the fixed text parts.
        val label = B.e_2.i("\u52A0\u8F7D\u66F4\u591A\uFF08\u5DF2\u663E\u793A ", doneVisible.size, "/", doneSorted.size, "\uFF09")
        val fontSize = v2.w_2.g(12)
        val textColor = AppColors.onSurfaceVariant
        a4.b(label, null, textColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058)
        // Closes the box opened by d0(); the two must stay paired.
        composerImpl.r(true)
    }
}
