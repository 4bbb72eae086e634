/*
 * Holds ten composable lambda wrappers, each built by runtime.composableLambda from its own key, a
 * named object and false. Seven are Function2 and three are Function3. Their Any? type arguments
 * let callers invoke them without the cast that star-projected fields need.
 */
package com.telrodor.mobile.ui.screens

/**
 * Every field is a var, so assigning one replaces the wrapper that later reads see.
 */
internal object ComposableSingletonsModelConfigSheet {
    /**
     * The fields follow the order of use, not of the parts: lambda_2 holds EditConfigIcon and
     * lambda_10 holds ModelConfigSheetLambda2, so look up the object, not the index.
     */
    internal var lambda_1: Function2<Any?, Any?, Any?> = runtime.composableLambda(-1186723812, AddModelButtonContent, false)

    internal var lambda_2: Function2<Any?, Any?, Any?> = runtime.composableLambda(-379610906, EditConfigIcon, false)

    internal var lambda_3: Function2<Any?, Any?, Any?> = runtime.composableLambda(-1523770741, DeleteConfigIcon, false)

    internal var lambda_4: Function2<Any?, Any?, Any?> = runtime.composableLambda(-1450510843, DeleteConfigCancelText, false)

    /**
     * lambda_5, lambda_7 and lambda_10 are the only Function3 fields, and each wraps a
     * ModelConfigSheetLambda object.
     */
    internal var lambda_5: Function3<Any?, Any?, Any?, Any?> = runtime.composableLambda(2014440490, ModelConfigSheetLambda6, false)

    internal var lambda_6: Function2<Any?, Any?, Any?> = runtime.composableLambda(342668506, DeleteConfigTitle, false)

    internal var lambda_7: Function3<Any?, Any?, Any?, Any?> = runtime.composableLambda(-843322909, ModelConfigSheetLambda8, false)

    internal var lambda_8: Function2<Any?, Any?, Any?> = runtime.composableLambda(223543887, ModelMessageTitle, false)

    internal var lambda_9: Function2<Any?, Any?, Any?> = runtime.composableLambda(-1976923488, ModelFormCancelText, false)

    /**
     * lambda_10 is declared last, but its object is ModelConfigSheetLambda2.
     */
    internal var lambda_10: Function3<Any?, Any?, Any?, Any?> = runtime.composableLambda(2000555995, ModelConfigSheetLambda2, false)
}
