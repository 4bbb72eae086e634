/*
 * Gives Java callers foundation's Box measure policy for a content alignment and whether children
 * take the minimum constraints, by forwarding the call.
 */
package layout;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** The Box measure policy of a content alignment. */
public final class Boxes {
  private Boxes() {
  }

  public static MeasurePolicy maybeCachedBoxMeasurePolicy(Alignment alignment, boolean propagateMinConstraints) {
    return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
  }
}
