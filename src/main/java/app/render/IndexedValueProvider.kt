/*
 * IndexedValueProvider reads one holder each time it is invoked and returns a value chosen by
 * kind, so each call reflects the holder's current content. Kinds 0 to 8 wrap, cast or invoke the
 * held value, and kind 9 and every other kind both return whether it is positive as a Float, for
 * example 0.5 gives true and 0 gives false.
 */
package app.render

import functions.Owner
import functions.Supplier
import geometry.PackedLong
import layout.LayoutScope
import androidx.compose.ui.layout.MeasureResult
import androidx.navigation.NavBackStackEntry
import node.Node
import runtime.BooleanHolder
import runtime.ValueHolder
import theme.Defaults
import tokens.Token

class IndexedValueProvider(
    val source: ValueHolder,
    val kind: Int,
) : Supplier {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> OwnerScope(source.getValue() as Owner)
            1 -> LayoutScope(source.getValue() as Owner)
            2 -> (source.getValue() as Supplier).invoke() as MeasureResult?
            3 -> (source as BooleanHolder).getValue() as Boolean
            // Kinds 4 and 5 return a new PackedLong built from the held packed field.
            4 -> PackedLong((source.getValue() as PackedLong).packed)
            5 -> {
                // Reads the default token before copying the packed value.
                val token: Token = Defaults.token
                PackedLong((source.getValue() as PackedLong).packed)
            }
            6 -> {
                val value = source.getValue() as List<*>
                // Keeps only entries whose destination navigatorName is exactly "composable"; a non-NavBackStackEntry entry
                // throws.
                value.filter { (it as NavBackStackEntry).destination.navigatorName == "composable" }
            }
            // Kinds 7 and 8 use nullable casts, so a null held value returns null, while kind 9
            // and above cast to Number and throw on null.
            7 -> source.getValue() as Node?
            8 -> source.getValue() as Float?
            9 -> (source.getValue() as Number).toFloat() > 0f
            else -> (source.getValue() as Number).toFloat() > 0f
        }
    }
}
