package runtime

import androidx.compose.runtime.MutableState

/** The composer handed to every composable lambda. */
typealias Composer = androidx.compose.runtime.Composer

/**
 * The composer as the lambdas cast it; the library's ComposerImpl is internal, so this names its
 * public interface (`isSkipping()`, `currentLocals()` and `end()` are extensions in the callers'
 * package).
 */
typealias ComposerImpl = androidx.compose.runtime.Composer

/** The composition locals of a node. */
typealias CompositionLocalMap = androidx.compose.runtime.CompositionLocalMap

/** The node applier of a composition. */
typealias Applier = androidx.compose.runtime.Applier<*>

/** A held value read through [getValue]. */
interface ValueHolder {
    fun getValue(): Any?
}

/** A held flag. */
interface BooleanHolder : ValueHolder

/** A state holder as Java code passes it on. */
interface StateHolder<T> : MutableState<T>

/**
 * This state as a [StateHolder] for Java code that takes one (ScreenObserver): reads and writes go
 * to this state itself.
 */
fun <T> MutableState<T>.asStateHolder(): StateHolder<T> =
    this as? StateHolder<T> ?: object : StateHolder<T>, MutableState<T> by this {}
