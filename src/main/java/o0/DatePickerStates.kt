@file:OptIn(ExperimentalMaterial3Api::class)

package o0

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api

/** material3's DatePickerState, the interface the callers hold. */
typealias U0_2 = DatePickerState

/**
 * The same state under the name of its implementation, which some callers name; the
 * runtime object is the library's own, so this must stay the interface (a class would fail the
 * cast). Its `b()` is declared beside the caller (MaterialExt.kt).
 */
typealias V0_2 = DatePickerState
