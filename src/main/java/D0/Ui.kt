package D0

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** A modifier value. */
typealias q_2 = Modifier

/** A two-dimensional alignment. */
typealias i_2 = Alignment

/** A vertical alignment. */
typealias h_2 = Alignment.Vertical

/** A horizontal alignment. */
typealias g_2 = Alignment.Horizontal

/** Holder of the empty modifier. */
object n_2 {
    @JvmField
    val b: Modifier = Modifier
}

/** The alignments the lambdas use: Box content, Row children and Column children. */
object b_2 {
    @JvmField
    val L: Alignment = Alignment.Center

    @JvmField
    val X: Alignment.Vertical = Alignment.CenterVertically

    @JvmField
    val Z: Alignment.Horizontal = Alignment.Start
}
