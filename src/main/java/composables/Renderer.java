package composables;

import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

/**
 * The list that LazyColumn and LazyRow draw: foundation's {@code LazyList}, which is Kotlin-internal,
 * so Java calls it. Arguments in its order; the change flags and the default mask go through as given.
 */
public final class Renderer {
  private Renderer() {
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  public static void render(Modifier modifier, LazyListState state, PaddingValues contentPadding,
      boolean reverseLayout, boolean isVertical, FlingBehavior flingBehavior, boolean userScrollEnabled,
      int beyondBoundsItemCount, Alignment.Horizontal horizontalAlignment,
      Arrangement.Vertical verticalArrangement, Alignment.Vertical verticalAlignment,
      Arrangement.Horizontal horizontalArrangement, Function1 content, Composer composer, int changed,
      int changed1, int defaults) {
    LazyListKt.LazyList(modifier, state, contentPadding, reverseLayout, isVertical, flingBehavior,
        userScrollEnabled, beyondBoundsItemCount, horizontalAlignment, verticalArrangement,
        verticalAlignment, horizontalArrangement, content, composer, changed, changed1, defaults);
  }
}
