/*
 * Gives Java callers foundation's Column measure policy, which stacks children vertically by the
 * arrangement and aligns them horizontally. The composer and $changed mask pass through unchanged,
 * so the call composes in place.
 */
package layout;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** The Column measure policy of an arrangement and a horizontal alignment. */
public final class Columns {
  private Columns() {
  }

  public static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment,
      Composer composer, int changed) {
    return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
  }
}
