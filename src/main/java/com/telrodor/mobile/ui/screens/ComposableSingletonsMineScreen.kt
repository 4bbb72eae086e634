/*
 * Holds seventeen composable lambda wrappers, each built by runtime.composableLambda from a
 * numeric key, the INSTANCE of one `ComposableSingletons$MineScreenKt$N` class and false. Fields
 * are vals set in source order when the object initialises, so each read returns the same wrapper.
 * Six fields are Function3 and eleven are Function2. All are star-projected, so a caller must cast
 * a field to concrete parameter types before it can invoke it.
 */
package com.telrodor.mobile.ui.screens

/**
 * Each field below is created once, when this object is first used, and then reused. Field
 * suffixes do not follow the class suffixes: lambda_3 wraps $11 and lambda_10 wraps $2, so match
 * fields by the class named in each call.
 */
internal object ComposableSingletonsMineScreen {

    /**
     * Every call passes a different numeric key, the matching INSTANCE and false.
     */
    internal val lambda_1: Function3<*, *, *, *> =
        runtime.composableLambda(1794958919, `ComposableSingletons$MineScreenKt$1`.INSTANCE, false)

    /**
     * Like lambda_1 this is a Function3, so after casting it is called with one more argument than
     * the Function2 fields below it.
     */
    internal val lambda_3: Function3<*, *, *, *> =
        runtime.composableLambda(-849871578, `ComposableSingletons$MineScreenKt$11`.INSTANCE, false)

    internal val lambda_5: Function2<*, *, *> =
        runtime.composableLambda(-1580096828, `ComposableSingletons$MineScreenKt$13`.INSTANCE, false)

    internal val lambda_6: Function2<*, *, *> =
        runtime.composableLambda(-1977973223, `ComposableSingletons$MineScreenKt$14`.INSTANCE, false)

    internal val lambda_7: Function2<*, *, *> =
        runtime.composableLambda(70039971, `ComposableSingletons$MineScreenKt$15`.INSTANCE, false)

    internal val lambda_9: Function2<*, *, *> =
        runtime.composableLambda(-327836424, `ComposableSingletons$MineScreenKt$17`.INSTANCE, false)

    internal val lambda_11: Function2<*, *, *> =
        runtime.composableLambda(1720176770, `ComposableSingletons$MineScreenKt$3`.INSTANCE, false)

    internal val lambda_13: Function2<*, *, *> =
        runtime.composableLambda(1322300375, `ComposableSingletons$MineScreenKt$5`.INSTANCE, false)

    /**
     * lambda_15 and lambda_17 are the last two Function3 fields in this first run; the other two,
     * lambda_8 and lambda_12, are declared near the end.
     */
    internal val lambda_15: Function3<*, *, *, *> =
        runtime.composableLambda(-2139196509, `ComposableSingletons$MineScreenKt$7`.INSTANCE, false)

    internal val lambda_17: Function3<*, *, *, *> =
        runtime.composableLambda(-1399545848, `ComposableSingletons$MineScreenKt$9`.INSTANCE, false)

    /**
     * Initialisation follows declaration order, not suffix order, so lambda_2 is built after
     * lambda_17.
     */
    internal val lambda_2: Function2<*, *, *> =
        runtime.composableLambda(-983279525, `ComposableSingletons$MineScreenKt$10`.INSTANCE, false)

    internal val lambda_4: Function2<*, *, *> =
        runtime.composableLambda(666857274, `ComposableSingletons$MineScreenKt$12`.INSTANCE, false)

    internal val lambda_10: Function2<*, *, *> =
        runtime.composableLambda(958645881, `ComposableSingletons$MineScreenKt$2`.INSTANCE, false)

    internal val lambda_8: Function3<*, *, *, *> =
        runtime.composableLambda(602283080, `ComposableSingletons$MineScreenKt$16`.INSTANCE, false)

    internal val lambda_12: Function3<*, *, *, *> =
        runtime.composableLambda(-2042547417, `ComposableSingletons$MineScreenKt$4`.INSTANCE, false)

    internal val lambda_14: Function2<*, *, *> =
        runtime.composableLambda(-1686184616, `ComposableSingletons$MineScreenKt$6`.INSTANCE, false)

    /**
     * This is the last field set, so once it is assigned every field of the object holds its final
     * wrapper.
     */
    internal val lambda_16: Function2<*, *, *> =
        runtime.composableLambda(-622467657, `ComposableSingletons$MineScreenKt$8`.INSTANCE, false)
}
