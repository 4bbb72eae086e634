package textstyle

import androidx.compose.ui.text.style.TextAlign

/**
 * TextAlign from its int value (the value class's own constructor is internal): 1 Left, 2 Right,
 * 3 Center, 4 Justify, 5 Start, 6 End.
 */
fun TextAlignment(value: Int): TextAlign = o0.Packed.textAlign(value)
