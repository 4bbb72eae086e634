/*
 * Holds eleven composableLambda wrappers around BrowseScreenLambda objects. Each is created with a
 * fixed integer key and false as its third argument. All of them are set up when the object is
 * first initialised.
 */
package com.telrodor.mobile.ui.screens

object ComposableSingletonsBrowseScreen {
    internal val lambda_1: Function3<Any?, Any?, Any?, Any?> = runtime.composableLambda(688149393, BrowseScreenLambda1, false)

    internal val lambda_2: Function2<Any?, Any?, Any?> = runtime.composableLambda(1088595203, BrowseScreenLambda4, false)

    internal val lambda_3: Function2<Any?, Any?, Any?> = runtime.composableLambda(-1911953246, BrowseScreenLambda5, false)

    internal val lambda_4: Function2<Any?, Any?, Any?> = runtime.composableLambda(-257093943, BrowseScreenLambda6, false)

    internal val lambda_5: Function3<Any?, Any?, Any?, Any?> = runtime.composableLambda(1961780393, BrowseScreenLambda7, false)

    internal val lambda_6: Function3<Any?, Any?, Any?, Any?> = runtime.composableLambda(-63507228, BrowseScreenLambda8, false)

    /**
     * BrowseScreenLambda9 takes two arguments, matching this field's Function2<Any?, Any?, Any?> type.
     */
    internal val lambda_7: Function2<Any?, Any?, Any?> = runtime.composableLambda(1138384031, BrowseScreenLambda9, false)

    internal val lambda_8: Function3<Any?, Any?, Any?, Any?> = runtime.composableLambda(708995268, BrowseScreenLambda10, false)

    internal val lambda_9: Function2<Any?, Any?, Any?> = runtime.composableLambda(-562649989, BrowseScreenLambda11, false)

    /**
     * lambda_10 and lambda_11 come after lambda_9 but wrap the lower-numbered BrowseScreenLambda2
     * and BrowseScreenLambda3, so field numbers do not track lambda numbers.
     */
    internal val lambda_10: Function2<Any?, Any?, Any?> = runtime.composableLambda(1103624830, BrowseScreenLambda2, false)

    internal val lambda_11: Function3<Any?, Any?, Any?, Any?> = runtime.composableLambda(-34869710, BrowseScreenLambda3, false)
}
