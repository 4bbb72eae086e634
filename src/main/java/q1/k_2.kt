package q1

import androidx.compose.ui.text.font.FontWeight

/**
 * The FontWeight constants the decompiled bodies read (R8 names for FontWeight.Companion's
 * fields): C < H < L < M keeps FontWeight's own order, Normal < Medium < SemiBold < Bold.
 */
object k_2 {
    /** FontWeight.Normal: the inactive filter chip. */
    @JvmField val C: FontWeight = FontWeight.Normal
    /** FontWeight.Medium: button labels and the selected filter chip. */
    @JvmField val H: FontWeight = FontWeight.Medium
    /** FontWeight.SemiBold: the centred 16sp dialog titles (as MineScreen.kt writes them). */
    @JvmField val L: FontWeight = FontWeight.SemiBold
    /** FontWeight.Bold: the crash and date-picker titles. */
    @JvmField val M: FontWeight = FontWeight.Bold
    /** The companion itself, read before a constant and left unused. */
    @JvmField val B_3: FontWeight.Companion = FontWeight.Companion
}
