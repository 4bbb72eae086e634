package com.telrodor.mobile.ui.screens

/**
 * One shared function value per FilePickerScreenLambda singleton, each built once by z0.a_2 when
 * this object first loads. Each call gets its own integer, and none repeat.
 */
internal object FilePickerScreenLambdas {

    /**
     * These are public mutable vars, so assigning one changes what every reader and the matching
     * getter returns from then on.
     */
    @JvmField
    var lambda_1: (Any?, Any?, Any?) -> Any? = z0.a_2(-713231703, FilePickerScreenLambda1.INSTANCE, false)

    @JvmField
    var lambda_2: (Any?, Any?, Any?) -> Any? = z0.a_2(-1879295392, FilePickerScreenLambda6.INSTANCE, false)

    @JvmField
    var lambda_3: (Any?, Any?, Any?) -> Any? = z0.a_2(-1146595556, FilePickerScreenLambda7.INSTANCE, false)

    @JvmField
    var lambda_4: (Any?, Any?, Any?) -> Any? = z0.a_2(104032683, FilePickerScreenLambda8.INSTANCE, false)

    @JvmField
    var lambda_5: (Any?, Any?, Any?) -> Any? = z0.a_2(1325342900, FilePickerScreenLambda9.INSTANCE, false)

    @JvmField
    var lambda_6: (Any?, Any?) -> Any? = z0.a_2(-1233946366, FilePickerScreenLambda10.INSTANCE, false)

    @JvmField
    var lambda_7: (Any?, Any?) -> Any? = z0.a_2(-608811167, FilePickerScreenLambda11.INSTANCE, false)

    @JvmField
    var lambda_8: (Any?, Any?, Any?) -> Any? = z0.a_2(2100849628, FilePickerScreenLambda12.INSTANCE, false)

    @JvmField
    var lambda_9: (Any?, Any?) -> Any? = z0.a_2(-124036820, FilePickerScreenLambda13.INSTANCE, false)

    @JvmField
    var lambda_10: (Any?, Any?) -> Any? = z0.a_2(1573234376, FilePickerScreenLambda2.INSTANCE, false)

    @JvmField
    var lambda_11: (Any?, Any?, Any?) -> Any? = z0.a_2(-773302995, FilePickerScreenLambda3.INSTANCE, false)

    @JvmField
    var lambda_12: (Any?, Any?) -> Any? = z0.a_2(-439133731, FilePickerScreenLambda4.INSTANCE, false)

    @JvmField
    var lambda_13: (Any?, Any?) -> Any? = z0.a_2(28279442, FilePickerScreenLambda5.INSTANCE, false)

    /**
     * Each getter returns the field's current value, and the backticked name must be called
     * exactly as written.
     */
    fun `getLambda_1$app_release`(): (Any?, Any?, Any?) -> Any? {
        return lambda_1
    }

    fun `getLambda_2$app_release`(): (Any?, Any?, Any?) -> Any? {
        return lambda_2
    }

    fun `getLambda_3$app_release`(): (Any?, Any?, Any?) -> Any? {
        return lambda_3
    }

    fun `getLambda_4$app_release`(): (Any?, Any?, Any?) -> Any? {
        return lambda_4
    }

    fun `getLambda_5$app_release`(): (Any?, Any?, Any?) -> Any? {
        return lambda_5
    }

    fun `getLambda_6$app_release`(): (Any?, Any?) -> Any? {
        return lambda_6
    }

    fun `getLambda_7$app_release`(): (Any?, Any?) -> Any? {
        return lambda_7
    }

    fun `getLambda_8$app_release`(): (Any?, Any?, Any?) -> Any? {
        return lambda_8
    }

    fun `getLambda_9$app_release`(): (Any?, Any?) -> Any? {
        return lambda_9
    }

    fun `getLambda_10$app_release`(): (Any?, Any?) -> Any? {
        return lambda_10
    }

    fun `getLambda_11$app_release`(): (Any?, Any?, Any?) -> Any? {
        return lambda_11
    }

    fun `getLambda_12$app_release`(): (Any?, Any?) -> Any? {
        return lambda_12
    }

    fun `getLambda_13$app_release`(): (Any?, Any?) -> Any? {
        return lambda_13
    }
}
