package a1

/** A layout's measure policy. */
typealias H_2 = androidx.compose.ui.layout.MeasurePolicy
