package fonts

import androidx.compose.ui.text.font.FontWeight

/** The readable twin of `q1.k_2`: the weights of action labels and titles. */
class FontWeights private constructor() {
    companion object {
        /** Button and action labels: FontWeight.Medium (`q1.k_2.H`). */
        @JvmField val actionWeight: FontWeight = FontWeight.Medium
        /** Dialog titles: FontWeight.SemiBold (`q1.k_2.L`). */
        @JvmField val titleWeight: FontWeight = FontWeight.SemiBold
    }
}
