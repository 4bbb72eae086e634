package app.layout;

import measure.IntrinsicScope;
import measure.IntrinsicWrapper;
import measure.Measurable;
import measure.MeasureResult;
import measure.MeasureScope;
import measure.ScopeAdapter;
import util.ConstraintsFactory;

public interface Measurer extends Element {
  MeasureResult measure(MeasureScope scope, Measurable measurable, long constraints);

  /**
   * Each intrinsic default measures through an IntrinsicWrapper and returns one side of the
   * result, so overriding measure changes all four.
   */
  default int minIntrinsicWidth(IntrinsicScope reader, Measurable measurable, int h) {
    MeasureScope scope = new ScopeAdapter(reader, reader.getLayoutDirection());
    // The four defaults differ only in the wrapper's second argument (1 for min, 2 for max) and
    // its third (2 for width, 1 for height).
    IntrinsicWrapper wrapper = new IntrinsicWrapper(measurable, 1, 2, 2);
    // Width queries pass h first with 13; height queries pass it second with 7.
    long constraints = ConstraintsFactory.create(h, 0, 13);
    MeasureResult placeable = measure(scope, wrapper, constraints);
    return placeable.getWidth();
  }

  default int maxIntrinsicWidth(IntrinsicScope reader, Measurable measurable, int h) {
    MeasureScope scope = new ScopeAdapter(reader, reader.getLayoutDirection());
    IntrinsicWrapper wrapper = new IntrinsicWrapper(measurable, 2, 2, 2);
    long constraints = ConstraintsFactory.create(h, 0, 13);
    MeasureResult placeable = measure(scope, wrapper, constraints);
    return placeable.getWidth();
  }

  default int minIntrinsicHeight(IntrinsicScope reader, Measurable measurable, int h) {
    MeasureScope scope = new ScopeAdapter(reader, reader.getLayoutDirection());
    IntrinsicWrapper wrapper = new IntrinsicWrapper(measurable, 1, 1, 2);
    long constraints = ConstraintsFactory.create(0, h, 7);
    MeasureResult placeable = measure(scope, wrapper, constraints);
    return placeable.getHeight();
  }

  default int maxIntrinsicHeight(IntrinsicScope reader, Measurable measurable, int h) {
    MeasureScope scope = new ScopeAdapter(reader, reader.getLayoutDirection());
    IntrinsicWrapper wrapper = new IntrinsicWrapper(measurable, 2, 1, 2);
    long constraints = ConstraintsFactory.create(0, h, 7);
    MeasureResult placeable = measure(scope, wrapper, constraints);
    return placeable.getHeight();
  }
}
