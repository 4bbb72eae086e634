package com.telrodor.mobile.ui.screens

/**
 * Each value is built once when this object initializes and is then shared, so every reader gets
 * the same instance. Entries typed Function2<Any?, Any?, Any?> take a composer and change flags; Function3<Any?, Any?, Any?, Any?> entries also take a
 * scope argument first.
 */
internal object ComposableSingletonsBackupScreen {
    /**
     * The lambda_N number does not follow the object's number. For example, lambda_11 wraps
     * BackupScreenLambda3 and lambda_17 wraps BackupScreenLambda9, so find an entry by the object it passes.
     */
    val lambda_11: Function2<Any?, Any?, Any?> = runtime.composableLambda(
        226390421,
        `ComposableSingletons$BackupScreenKt$3`,
        false
    )

    val lambda_12: Function2<Any?, Any?, Any?> = runtime.composableLambda(
        207320965,
        `ComposableSingletons$BackupScreenKt$4`,
        false
    )

    val lambda_13: Function2<Any?, Any?, Any?> = runtime.composableLambda(
        338208858,
        `ComposableSingletons$BackupScreenKt$5`,
        false
    )

    val lambda_14: Function3<Any?, Any?, Any?, Any?> = runtime.composableLambda(
        895805703,
        `ComposableSingletons$BackupScreenKt$6`,
        false
    )

    val lambda_15: Function3<Any?, Any?, Any?, Any?> = runtime.composableLambda(
        537954883,
        `ComposableSingletons$BackupScreenKt$7`,
        false
    )

    val lambda_16: Function2<Any?, Any?, Any?> = runtime.composableLambda(
        178820675,
        `ComposableSingletons$BackupScreenKt$8`,
        false
    )

    val lambda_17: Function2<Any?, Any?, Any?> = runtime.composableLambda(
        309708568,
        `ComposableSingletons$BackupScreenKt$9`,
        false
    )
}
