package chain

import androidx.compose.ui.Modifier

/** A modifier node told by [activate] and [deactivate] when it joins and leaves the tree. */
abstract class ChainNode : Modifier.Node() {
    open fun activate() {}

    open fun deactivate() {}

    override fun onAttach() = activate()

    override fun onDetach() = deactivate()
}
