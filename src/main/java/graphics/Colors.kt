package graphics

import androidx.compose.ui.graphics.Color

/** Colour helpers for Java (AppColors). */
object Colors {
    /** The packed Compose colour of an ARGB value such as 0xFF07C160 (`Color(argb)`). */
    @JvmStatic fun fromArgb(argb: Long): Long = Color(argb).value.toLong()

    /** A packed colour boxed as the Compose Color that Kotlin callers read (Java can't box it itself). */
    @JvmStatic fun boxed(packed: Long): Any = Color(packed.toULong())
}
