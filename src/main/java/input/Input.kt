package input

import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass

/** A pointer event. */
interface EventData {
    val event: PointerEvent
}

/** The pass a pointer event is delivered in. */
interface EventPhase {
    val pass: PointerEventPass
}
