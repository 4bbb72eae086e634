package textstyle

import androidx.compose.ui.text.style.TextAlign

/** TextAlign from its int value (3 = Center); the readable twin of `w1.i_2`. */
fun TextAlignment(value: Int): TextAlign = o0.Packed.textAlign(value)
