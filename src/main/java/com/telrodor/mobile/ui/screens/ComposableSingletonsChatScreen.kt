/*
 * Holds fifteen composable lambdas, each built once by runtime.composableLambda under its own
 * integer key and kept in an internal val. Seven wrap ChatScreenLambda objects; the other eight
 * carry an inline body that runs unless the changed bits and the composer's skipping flag both
 * allow a skip, and otherwise calls skipToGroupEnd. lambda_2 and lambda_10 open a reusable layout
 * node, create or reuse it depending on inserting, write measure policy, locals, key hash and
 * modifier through Updater, emit their children and close with end(true). The rest only pass fixed
 * strings, AppColors values and sizes to a4.b or v1_2.a.
 */
package com.telrodor.mobile.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrodor.mobile.ui.theme.AppColors
import o0.a4
import o0.v1_2
import runtime.Updater
import ui.ModifierMaterializer

/**
 * As a Kotlin object, its vals are initialised together on first access, in the order declared,
 * and being vals they never change afterwards.
 */
object ComposableSingletonsChatScreen {
    /**
     * Passes ChatScreenLambda1 itself as the body, so what this slot emits is decided by that
     * object, not here.
     */
    internal val lambda_1: (Composer, Int) -> Unit = runtime.composableLambda(
        -1242940609,
        ChatScreenLambda1,
        false
    )

    /**
     * Builds a padded row whose children are an a4.b call, a 4.dp spacer and a v1_2.a call with a
     * locally built AddComment vector, in that order. Skip test: changed = 2 or 6 both mask to 2
     * with 11, so the body is skipped when skipping is true; changed = 3 masks to 3 and the body
     * runs.
     */
    internal val lambda_2: (Composer, Int) -> Unit = runtime.composableLambda(
        -559625802,
        { composer: Composer, changed: Int ->
            if ((changed and 11) != 2 || !(composer as Composer).skipping) {
                // base is the bare Modifier; the spacer and icon build on it rather than on
                // rowModifier, so neither picks up the row's 6.dp padding.
                val base = Modifier
                val rowModifier = base.padding(horizontal = 6.dp)
                val verticalAlignment = Alignment.CenterVertically
                // Children are packed from the start edge and centred vertically; this policy is
                // what SetMeasurePolicy writes onto the node.
                val measurePolicy = layout.Rows.rowMeasurePolicy(Arrangement.Start, verticalAlignment, composer, 48)
                // impl and composer are the same object, so node calls on impl and Updater calls
                // on composer act on one composition.
                val impl = composer as Composer
                // keyHash is read before d0() runs and is compared with P() again below.
                val keyHash = impl.compoundKeyHash
                // The map captured here is the one SetResolvedCompositionLocals stores on the node
                // below.
                val locals = impl.currentCompositionLocalMap
                val materialized = ModifierMaterializer.materialize(rowModifier, composer)
                val factory = node.ComposeUiNodes.Constructor
                // When impl.a is not an Applier, M() runs and a NullPointerException is thrown, so
                // nothing below executes.
                if (impl.applier !is Applier<*>) {
                    Updater.invalidApplier()
                    throw NullPointerException()
                }
                // Opens the node that impl.end(true) closes; the a4.b, spacer and v1_2.a calls in
                // between sit inside it.
                impl.startReusableNode()
                // inserting chooses between createNode(factory) and useNode(). Exactly one of them runs, after startReusableNode() and
                // before the startReplaceGroup(...) calls.
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    // On a pass that is not inserting, the node already at this position is
                    // reused, so the Updater writes below change that node in place.
                    impl.useNode()
                }
                // Keep this order (SetMeasurePolicy, SetResolvedCompositionLocals, the key hash, SetModifier); lambda_10
                // repeats it.
                Updater.set(node.ComposeUiNodes.SetMeasurePolicy, measurePolicy, composer)
                Updater.set(node.ComposeUiNodes.SetResolvedCompositionLocals, locals, composer)
                val setKeyHash = node.ComposeUiNodes.SetCompositeKeyHash
                // q(...) runs when O is true or when P() differs from the keyHash captured above.
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    // Example: on a reuse pass where rememberedValue() still equals keyHash, both
                    // tests are false and the write is skipped; a fresh insert or a changed hash
                    // writes it.
                    Updater.writeKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                Updater.set(node.ComposeUiNodes.SetModifier, materialized, composer)
                // Receives the escaped string, AppColors.primary, 12.sp and FontWeight.Medium with
                // every other slot null or zero; the trailing 200070, 0, 131026 are the same as in
                // lambda_11 and lambda_13.
                a4.b(
                    "\u65b0\u5efa\u4f1a\u8bdd",
                    null,
                    AppColors.primary,
                    12.sp,
                    null,
                    FontWeight.Medium,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    200070,
                    0,
                    131026
                )
                // Fixed 4.dp gap between the a4.b and v1_2.a calls, sized on base so it carries no
                // padding of its own.
                layout.Spacers.spacer(base.width(4.dp), composer)
                // The icon is built once and cached in BuiltIcons
                var addCommentIcon = icons.BuiltIcons.addComment
                // Null until some composition stores a built vector; once set, every later pass
                // goes straight to the v1_2.a call.
                if (addCommentIcon == null) {
                    // A 24 by 24 viewport over a 24.dp default size means one path unit equals one
                    // dp at that size.
                    val builder = ImageVector.Builder("Filled.AddComment", 24.dp, 24.dp, 24f, 24f)
                    val fill = SolidColor(Color.Black)
                    // Outer outline traced: the curve from (21.99, 4) ends at (20, 2), the top
                    // edge runs left to (4, 2), a corner leads to (2, 4), the left side drops to
                    // (2, 16), another corner reaches (4, 18), and the bottom edge runs to (18,
                    // 18).
                    val path = PathBuilder().moveTo(21.99f, 4.0f)
                    path.curveToRelative(0.0f, -1.1f, -0.89f, -2.0f, -1.99f, -2.0f)
                    path.horizontalLineTo(4.0f)
                    path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    path.verticalLineToRelative(12.0f)
                    path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    path.horizontalLineToRelative(14.0f)
                    // The tail: (18, 18) plus (4, 4) lands on (22, 22), and the next line climbs
                    // back to (21.99, 4), where close() joins the start.
                    path.lineToRelative(4.0f, 4.0f)
                    path.lineToRelative(-0.01f, -18.0f)
                    path.close()
                    // Second subpath: a plus centred on (12, 10), its horizontal bar spanning x 7
                    // to 17 at y 9 to 11 and its vertical bar x 11 to 13 at y 5 to 15.
                    path.moveTo(17.0f, 11.0f).horizontalLineToRelative(-4.0f).verticalLineToRelative(4.0f)
                    path.horizontalLineToRelative(-2.0f)
                    path.verticalLineToRelative(-4.0f)
                    path.horizontalLineTo(7.0f)
                    path.verticalLineTo(9.0f)
                    path.horizontalLineToRelative(4.0f)
                    path.verticalLineTo(5.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(4.0f)
                    path.horizontalLineToRelative(4.0f)
                    path.verticalLineToRelative(2.0f)
                    path.close()
                    // The path is attached with its fill before build(), so build() must come after every
                    // path is added.
                    builder.addPath(path.nodes, fill = fill)
                    addCommentIcon = builder.build()
                    // Storing the vector makes later passes skip all of the path building above.
                    icons.BuiltIcons.addComment = addCommentIcon
                }
                //icon
                v1_2.a(
                    addCommentIcon,
                    null,
                    base.size(14.dp),
                    AppColors.primary,
                    composer,
                    3504,
                    0
                )
                // This closes the group opened by d0() above. Every run of the first branch
                // reaches it.
                impl.end(true)
            } else {
                (composer as Composer).skipToGroupEnd()
            }
        },
        false
    )

    /**
     * One v1_2.a call: Icons.Filled.Close, a non-null string in the second slot, 11.dp and
     * AppColors.textTertiary; FilePickerCloseIcon passes the same icon with null there and 14.dp.
     */
    internal val lambda_3: (Composer, Int) -> Unit = runtime.composableLambda(
        -1058530642,
        { composer: Composer, changed: Int ->
            if ((changed and 11) != 2 || !(composer as Composer).skipping) {
                //icon
                v1_2.a(
                    Icons.Filled.Close,
                    "移除",
                    Modifier.size(11.dp),
                    AppColors.textTertiary,
                    composer,
                    3504,
                    0
                )
            } else {
                (composer as Composer).skipToGroupEnd()
            }
        },
        false
    )

    /**
     * Wraps ChatScreenLambda10 with the plain (Composer, Int) shape, as lambda_5 and lambda_6 do
     * for 11 and 12.
     */
    internal val lambda_4: (Composer, Int) -> Unit = runtime.composableLambda(
        1180551828,
        ChatScreenLambda10,
        false
    )

    /**
     * Wraps ChatScreenLambda11 under its own key.
     */
    internal val lambda_5: (Composer, Int) -> Unit = runtime.composableLambda(
        483706877,
        ChatScreenLambda11,
        false
    )

    /**
     * Wraps ChatScreenLambda12 under its own key.
     */
    internal val lambda_6: (Composer, Int) -> Unit = runtime.composableLambda(
        1512393826,
        ChatScreenLambda12,
        false
    )

    /**
     * First of three RowScope-typed slots; each wraps one of ChatScreenLambda13 to 15, which
     * therefore must take a RowScope as first argument.
     */
    internal val lambda_7: (RowScope, Composer, Int) -> Unit = runtime.composableLambda(
        305547712,
        ChatScreenLambda13,
        false
    )

    /**
     * Wraps ChatScreenLambda14; same shape as lambda_7.
     */
    internal val lambda_8: (RowScope, Composer, Int) -> Unit = runtime.composableLambda(
        -1610293993,
        ChatScreenLambda14,
        false
    )

    /**
     * Wraps ChatScreenLambda15; same shape as lambda_7 and lambda_8.
     */
    internal val lambda_9: (RowScope, Composer, Int) -> Unit = runtime.composableLambda(
        1025440994,
        ChatScreenLambda15,
        false
    )

    internal val lambda_10: (Composer, Int) -> Unit = runtime.composableLambda(
        -1351612375,
        { composer: Composer, changed: Int ->
            if ((changed and 11) != 2 || !(composer as Composer).skipping) {
                // layout.Boxes.maybeCachedBoxMeasurePolicy takes Alignment.Center and false. The rest of this lambda follows the same steps
                // as lambda_2.
                val contentAlignment = Alignment.Center
                val base = Modifier
                val measurePolicy = layout.Boxes.maybeCachedBoxMeasurePolicy(contentAlignment, false)
                val impl = composer as Composer
                val keyHash = impl.compoundKeyHash
                val locals = impl.currentCompositionLocalMap
                // Unlike lambda_2, the bare Modifier is materialized with no padding added.
                val materialized = ModifierMaterializer.materialize(base, composer)
                val factory = node.ComposeUiNodes.Constructor
                if (impl.applier !is Applier<*>) {
                    Updater.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Updater.set(node.ComposeUiNodes.SetMeasurePolicy, measurePolicy, composer)
                Updater.set(node.ComposeUiNodes.SetResolvedCompositionLocals, locals, composer)
                val setKeyHash = node.ComposeUiNodes.SetCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    Updater.writeKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                Updater.set(node.ComposeUiNodes.SetModifier, materialized, composer)
                // Passes the string with AppColors.onSurfaceVariant, 13.sp and no font weight; its
                // trailing 3462, 0, 131058 match FilePickerListLabel, which also leaves the weight
                // null.
                a4.b(
                    "取消",
                    null,
                    AppColors.onSurfaceVariant,
                    13.sp,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    3462,
                    0,
                    131058
                )
                // Closes the box node; the a4.b call above is the only thing inside it.
                impl.end(true)
            } else {
                (composer as Composer).skipToGroupEnd()
            }
        },
        false
    )

    /**
     * The RowScope argument is never read. The mask is 0x51 (81): changed = 16 or 18 masks to 16,
     * so the body is skipped when skipping is true, while changed = 17 masks to 17 and it runs.
     */
    internal val lambda_11: (RowScope, Composer, Int) -> Unit = runtime.composableLambda(
        -880246108,
        { button: RowScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) != 16 || !(composer as Composer).skipping) {
                // White, 13.sp and Medium with the same trailing numbers as lambda_13; the two
                // calls differ only in their string.
                a4.b(
                    "删除",
                    null,
                    Color.White,
                    13.sp,
                    null,
                    FontWeight.Medium,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    200070,
                    0,
                    131026
                )
            } else {
                (composer as Composer).skipToGroupEnd()
            }
        },
        false
    )

    /**
     * Pairs with lambda_14: same modifier, colour, 16.sp, SemiBold and TextAlign.Center, differing
     * only in the string, so a styling change in one does not reach the other.
     */
    internal val lambda_12: (Composer, Int) -> Unit = runtime.composableLambda(
        1888489460,
        { composer: Composer, changed: Int ->
            if ((changed and 11) != 2 || !(composer as Composer).skipping) {
                // This call and lambda_14's fill the second and tenth slots that the other a4.b
                // calls leave null, and pass 200118 and 130512 instead of 200070 and 131026.
                a4.b(
                    "删除会话",
                    Modifier.fillMaxWidth(),
                    AppColors.onSurface,
                    16.sp,
                    null,
                    FontWeight.SemiBold,
                    null,
                    0L,
                    null,
                    TextAlign.Center,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    200118,
                    0,
                    130512
                )
            } else {
                (composer as Composer).skipToGroupEnd()
            }
        },
        false
    )

    /**
     * Same 0x51 test as lambda_11; changed = 81 masks to 81, not 16, so the body runs whatever
     * skipping says.
     */
    internal val lambda_13: (RowScope, Composer, Int) -> Unit = runtime.composableLambda(
        -1119180847,
        { button: RowScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) != 16 || !(composer as Composer).skipping) {
                a4.b(
                    "好",
                    null,
                    Color.White,
                    13.sp,
                    null,
                    FontWeight.Medium,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    200070,
                    0,
                    131026
                )
            } else {
                (composer as Composer).skipToGroupEnd()
            }
        },
        false
    )

    internal val lambda_14: (Composer, Int) -> Unit = runtime.composableLambda(
        166211901,
        { composer: Composer, changed: Int ->
            if ((changed and 11) != 2 || !(composer as Composer).skipping) {
                a4.b(
                    "提示",
                    Modifier.fillMaxWidth(),
                    AppColors.onSurface,
                    16.sp,
                    null,
                    FontWeight.SemiBold,
                    null,
                    0L,
                    null,
                    TextAlign.Center,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    200118,
                    0,
                    130512
                )
            } else {
                (composer as Composer).skipToGroupEnd()
            }
        },
        false
    )

    /**
     * Icons.Outlined.Delete at 16.dp with AppColors.textTertiary; across this object v1_2.a is
     * given 11.dp, 14.dp and 16.dp.
     */
    internal val lambda_15: (Composer, Int) -> Unit = runtime.composableLambda(
        -444218590,
        { composer: Composer, changed: Int ->
            if ((changed and 11) != 2 || !(composer as Composer).skipping) {
                //icon
                v1_2.a(
                    Icons.Outlined.Delete,
                    "删除",
                    Modifier.size(16.dp),
                    AppColors.textTertiary,
                    composer,
                    3504,
                    0
                )
            } else {
                (composer as Composer).skipToGroupEnd()
            }
        },
        false
    )

}
