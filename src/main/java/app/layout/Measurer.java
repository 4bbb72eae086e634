/*
 * Element that measures a Measurable under packed long constraints. Its four intrinsic-size
 * defaults are derived from that same measure: each one builds an IntrinsicsMeasureScope from the
 * reader and its layout direction, wraps the measurable, measures it once and reads one dimension
 * of the result.
 */
package app.layout;

import androidx.compose.ui.layout.IntrinsicMeasureScope;
import measure.IntrinsicWrapper;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.IntrinsicsMeasureScope;
import util.ConstraintsFactory;

public interface Measurer extends Element {
  MeasureResult measure(MeasureScope scope, Measurable measurable, long constraints);

  /**
   * The min and max width variants differ only in the wrapper's first code, 1 here and 2 in
   * maxIntrinsicWidth. Both pass 2 as the second code and read getWidth.
   */
  default int minIntrinsicWidth(IntrinsicMeasureScope reader, Measurable measurable, int h) {
    MeasureScope scope = new IntrinsicsMeasureScope(reader, reader.getLayoutDirection());
    IntrinsicWrapper wrapper = new IntrinsicWrapper(measurable, 1, 2, 2);
    // For width queries the h argument goes first into ConstraintsFactory.create, followed by 0
    // and 13.
    long constraints = ConstraintsFactory.create(h, 0, 13);
    // This calls the element's own measure, so overriding measure changes all four intrinsic
    // answers unless they are overridden as well.
    MeasureResult placeable = measure(scope, wrapper, constraints);
    return placeable.getWidth();
  }

  default int maxIntrinsicWidth(IntrinsicMeasureScope reader, Measurable measurable, int h) {
    MeasureScope scope = new IntrinsicsMeasureScope(reader, reader.getLayoutDirection());
    IntrinsicWrapper wrapper = new IntrinsicWrapper(measurable, 2, 2, 2);
    long constraints = ConstraintsFactory.create(h, 0, 13);
    MeasureResult placeable = measure(scope, wrapper, constraints);
    return placeable.getWidth();
  }

  /**
   * The height variants pass 1 as the wrapper's second code where the width variants pass 2. They
   * call create(0, h, 7) and read getHeight.
   */
  default int minIntrinsicHeight(IntrinsicMeasureScope reader, Measurable measurable, int h) {
    MeasureScope scope = new IntrinsicsMeasureScope(reader, reader.getLayoutDirection());
    IntrinsicWrapper wrapper = new IntrinsicWrapper(measurable, 1, 1, 2);
    long constraints = ConstraintsFactory.create(0, h, 7);
    MeasureResult placeable = measure(scope, wrapper, constraints);
    return placeable.getHeight();
  }

  default int maxIntrinsicHeight(IntrinsicMeasureScope reader, Measurable measurable, int h) {
    MeasureScope scope = new IntrinsicsMeasureScope(reader, reader.getLayoutDirection());
    IntrinsicWrapper wrapper = new IntrinsicWrapper(measurable, 2, 1, 2);
    long constraints = ConstraintsFactory.create(0, h, 7);
    MeasureResult placeable = measure(scope, wrapper, constraints);
    return placeable.getHeight();
  }
}
