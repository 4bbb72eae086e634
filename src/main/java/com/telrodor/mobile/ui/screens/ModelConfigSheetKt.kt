package com.telrodor.mobile.ui.screens

import G2.e_2
import G2.f_2

internal object ComposableSingletonsModelConfigSheet {
    /**
     * Field and object numbers do not line up: lambda_2 holds ModelConfigSheetLambda3 and
     * lambda_10 holds ModelConfigSheetLambda2, so look up the object, not the index.
     */
    internal var lambda_1: e_2 = z0.a_2(-1186723812, ModelConfigSheetLambda1, false)

    internal var lambda_2: e_2 = z0.a_2(-379610906, ModelConfigSheetLambda3, false)

    internal var lambda_3: e_2 = z0.a_2(-1523770741, ModelConfigSheetLambda4, false)

    internal var lambda_4: e_2 = z0.a_2(-1450510843, ModelConfigSheetLambda5, false)

    internal var lambda_5: f_2 = z0.a_2(2014440490, ModelConfigSheetLambda6, false)

    internal var lambda_6: e_2 = z0.a_2(342668506, ModelConfigSheetLambda7, false)

    internal var lambda_7: f_2 = z0.a_2(-843322909, ModelConfigSheetLambda8, false)

    internal var lambda_8: e_2 = z0.a_2(223543887, ModelConfigSheetLambda9, false)

    internal var lambda_9: e_2 = z0.a_2(-1976923488, ModelConfigSheetLambda10, false)

    internal var lambda_10: f_2 = z0.a_2(2000555995, ModelConfigSheetLambda2, false)
}
