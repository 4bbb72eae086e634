package shapes

/** LazyList's flingBehavior (ContentRenderAction holds LazyList's arguments; composables.Renderer). */
typealias Shape = androidx.compose.foundation.gestures.FlingBehavior
