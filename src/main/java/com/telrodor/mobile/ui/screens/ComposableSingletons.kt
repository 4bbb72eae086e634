package com.telrodor.mobile.ui.screens

import G2.e_2
import G2.f_2

/**
 * Each value is built once when this object initializes and is then shared, so every reader gets
 * the same instance. Entries typed e_2 take a composer and change flags; f_2 entries also take a
 * scope argument first.
 */
internal object ComposableSingletonsBackupScreen {
    /**
     * The lambda_N number does not follow the class suffix. For example, lambda_2 wraps $12 and
     * lambda_10 wraps $2, so find an entry by the class it passes.
     */
    val lambda_1: e_2 = z0.a_2(
        -1695483745,
        `ComposableSingletons$BackupScreenKt$1`,
        false
    )

    val lambda_2: f_2 = z0.a_2(
        -1762760785,
        `ComposableSingletons$BackupScreenKt$12`,
        false
    )

    val lambda_3: e_2 = z0.a_2(
        -239004669,
        `ComposableSingletons$BackupScreenKt$16`,
        false
    )

    val lambda_4: e_2 = z0.a_2(
        1055414178,
        `ComposableSingletons$BackupScreenKt$17`,
        false
    )

    val lambda_5: e_2 = z0.a_2(
        -1584693815,
        `ComposableSingletons$BackupScreenKt$18`,
        false
    )

    val lambda_6: e_2 = z0.a_2(
        741638057,
        `ComposableSingletons$BackupScreenKt$19`,
        false
    )

    val lambda_7: f_2 = z0.a_2(
        353467435,
        `ComposableSingletons$BackupScreenKt$20`,
        false
    )

    val lambda_8: e_2 = z0.a_2(
        974602815,
        `ComposableSingletons$BackupScreenKt$21`,
        false
    )

    val lambda_9: f_2 = z0.a_2(
        1359122340,
        `ComposableSingletons$BackupScreenKt$22`,
        false
    )

    val lambda_10: e_2 = z0.a_2(
        867476564,
        `ComposableSingletons$BackupScreenKt$2`,
        false
    )

    val lambda_11: e_2 = z0.a_2(
        226390421,
        `ComposableSingletons$BackupScreenKt$3`,
        false
    )

    val lambda_12: e_2 = z0.a_2(
        207320965,
        `ComposableSingletons$BackupScreenKt$4`,
        false
    )

    val lambda_13: e_2 = z0.a_2(
        338208858,
        `ComposableSingletons$BackupScreenKt$5`,
        false
    )

    val lambda_14: f_2 = z0.a_2(
        895805703,
        `ComposableSingletons$BackupScreenKt$6`,
        false
    )

    val lambda_15: f_2 = z0.a_2(
        537954883,
        `ComposableSingletons$BackupScreenKt$7`,
        false
    )

    val lambda_16: e_2 = z0.a_2(
        178820675,
        `ComposableSingletons$BackupScreenKt$8`,
        false
    )

    val lambda_17: e_2 = z0.a_2(
        309708568,
        `ComposableSingletons$BackupScreenKt$9`,
        false
    )

    val lambda_18: e_2 = z0.a_2(
        -1619474616,
        `ComposableSingletons$BackupScreenKt$10`,
        false
    )

    val lambda_19: e_2 = z0.a_2(
        1811826131,
        `ComposableSingletons$BackupScreenKt$11`,
        false
    )

    val lambda_20: f_2 = z0.a_2(
        -81523101,
        `ComposableSingletons$BackupScreenKt$13`,
        false
    )

    val lambda_21: e_2 = z0.a_2(
        295458423,
        `ComposableSingletons$BackupScreenKt$14`,
        false
    )

    val lambda_22: e_2 = z0.a_2(
        -2025860531,
        `ComposableSingletons$BackupScreenKt$15`,
        false
    )
}
