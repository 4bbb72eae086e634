package fonts

import androidx.compose.ui.text.font.FontWeight

/** The weights of action labels and titles. */
class FontWeights private constructor() {
    companion object {
        /** Button and action labels: FontWeight.Medium (`FontWeight.Medium`). */
        @JvmField val actionWeight: FontWeight = FontWeight.Medium
        /** Dialog titles: FontWeight.SemiBold (`FontWeight.SemiBold`). */
        @JvmField val titleWeight: FontWeight = FontWeight.SemiBold
    }
}
