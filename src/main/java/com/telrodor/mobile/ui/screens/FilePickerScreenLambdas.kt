/*
 * Holds thirteen function-valued fields: seven take three arguments and six take two. Each field
 * is built from its matching INSTANCE singleton, with false as the last argument to
 * runtime.composableLambda. Each field also has a getter whose name ends in $app_release and which
 * returns that field unchanged. The fields are var and @JvmField, so code can read or reassign
 * them directly, and a getter then returns whatever was stored last.
 */
package com.telrodor.mobile.ui.screens

/**
 * One shared function value per content singleton, each built once by runtime.composableLambda when
 * this object first loads. Each call gets its own integer, and none repeat.
 */
internal object FilePickerScreenLambdas {

    @JvmField
    var listLabel: (Any?, Any?, Any?) -> Any? = runtime.composableLambda(-713231703, FilePickerListLabel.INSTANCE, false)

    @JvmField
    var batchDeleteLabel: (Any?, Any?, Any?) -> Any? = runtime.composableLambda(-1879295392, FilePickerBatchDeleteLabel.INSTANCE, false)

    @JvmField
    var uploadLabel: (Any?, Any?, Any?) -> Any? = runtime.composableLambda(-1146595556, FilePickerUploadLabel.INSTANCE, false)

    @JvmField
    var grantAccessLabel: (Any?, Any?, Any?) -> Any? = runtime.composableLambda(104032683, FilePickerGrantAccessLabel.INSTANCE, false)

    @JvmField
    var emptyDirItem: (Any?, Any?, Any?) -> Any? = runtime.composableLambda(1325342900, FilePickerEmptyDirItem.INSTANCE, false)

    /**
     * closeIcon is the first field with the two-argument shape, so callers must invoke it with two
     * arguments, unlike the five fields above.
     */
    @JvmField
    var closeIcon: (Any?, Any?) -> Any? = runtime.composableLambda(-1233946366, FilePickerCloseIcon.INSTANCE, false)

    @JvmField
    var cancelDeleteLabel: (Any?, Any?) -> Any? = runtime.composableLambda(-608811167, FilePickerCancelDeleteLabel.INSTANCE, false)

    @JvmField
    var confirmDeleteLabel: (Any?, Any?, Any?) -> Any? = runtime.composableLambda(2100849628, FilePickerConfirmDeleteLabel.INSTANCE, false)

    @JvmField
    var deleteFileTitle: (Any?, Any?) -> Any? = runtime.composableLambda(-124036820, FilePickerDeleteFileTitle.INSTANCE, false)

    @JvmField
    var cancelBatchDeleteLabel: (Any?, Any?) -> Any? = runtime.composableLambda(1573234376, FilePickerCancelBatchDeleteLabel.INSTANCE, false)

    @JvmField
    var confirmBatchDeleteLabel: (Any?, Any?, Any?) -> Any? = runtime.composableLambda(-773302995, FilePickerConfirmBatchDeleteLabel.INSTANCE, false)

    @JvmField
    var batchDeleteTitle: (Any?, Any?) -> Any? = runtime.composableLambda(-439133731, FilePickerBatchDeleteTitle.INSTANCE, false)

    /**
     * deleteIcon has the two-argument shape, like closeIcon, cancelDeleteLabel, deleteFileTitle,
     * cancelBatchDeleteLabel and batchDeleteTitle.
     */
    @JvmField
    var deleteIcon: (Any?, Any?) -> Any? = runtime.composableLambda(28279442, FilePickerDeleteIcon.INSTANCE, false)

    /**
     * Each getter reads its field at call time, so it reflects any reassignment made after the
     * object loaded, not the value built at load.
     */
    fun `getListLabel$app_release`(): (Any?, Any?, Any?) -> Any? {
        return listLabel
    }

    fun `getBatchDeleteLabel$app_release`(): (Any?, Any?, Any?) -> Any? {
        return batchDeleteLabel
    }

    fun `getUploadLabel$app_release`(): (Any?, Any?, Any?) -> Any? {
        return uploadLabel
    }

    fun `getGrantAccessLabel$app_release`(): (Any?, Any?, Any?) -> Any? {
        return grantAccessLabel
    }

    fun `getEmptyDirItem$app_release`(): (Any?, Any?, Any?) -> Any? {
        return emptyDirItem
    }

    fun `getCloseIcon$app_release`(): (Any?, Any?) -> Any? {
        return closeIcon
    }

    fun `getCancelDeleteLabel$app_release`(): (Any?, Any?) -> Any? {
        return cancelDeleteLabel
    }

    fun `getConfirmDeleteLabel$app_release`(): (Any?, Any?, Any?) -> Any? {
        return confirmDeleteLabel
    }

    fun `getDeleteFileTitle$app_release`(): (Any?, Any?) -> Any? {
        return deleteFileTitle
    }

    fun `getCancelBatchDeleteLabel$app_release`(): (Any?, Any?) -> Any? {
        return cancelBatchDeleteLabel
    }

    fun `getConfirmBatchDeleteLabel$app_release`(): (Any?, Any?, Any?) -> Any? {
        return confirmBatchDeleteLabel
    }

    fun `getBatchDeleteTitle$app_release`(): (Any?, Any?) -> Any? {
        return batchDeleteTitle
    }

    /**
     * The getters cover all thirteen fields, one each, in the same order as the declarations
     * above.
     */
    fun `getDeleteIcon$app_release`(): (Any?, Any?) -> Any? {
        return deleteIcon
    }
}
