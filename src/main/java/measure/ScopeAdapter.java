package measure;

import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.IntrinsicsMeasureScope;
import androidx.compose.ui.unit.LayoutDirection;

/** A measure scope for an intrinsic query, in the given layout direction. */
public final class ScopeAdapter implements MeasureScope {
  private final androidx.compose.ui.layout.MeasureScope scope;

  public ScopeAdapter(IntrinsicMeasureScope reader, LayoutDirection layoutDirection) {
    scope = new IntrinsicsMeasureScope(reader, layoutDirection);
  }

  @Override public androidx.compose.ui.layout.MeasureScope getScope() {
    return scope;
  }
}
