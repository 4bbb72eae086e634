package Z;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** The Box measure policy of a content alignment. */
public final class p_2 {
  private p_2() {
  }

  public static MeasurePolicy e(Alignment alignment, boolean propagateMinConstraints) {
    return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
  }
}
