/*
 * Mutable layer settings. At construction, scale is 1 on both axes and elevation is 8; offsets,
 * rotation and pivots are 0; duration is copied from LayerDefaults.
 */
package app.layout;

import graphics.LayerDefaults;

public final class ViewParams {

  public float scaleX = 1f;
  public float scaleY = 1f;
  public float elevation = 8f;

  public float offsetX;
  public float offsetY;
  public float rotation;
  public float pivotX;
  public float pivotY;

  public long duration;

  public ViewParams() {
    int mode = LayerDefaults.mode;
    this.duration = LayerDefaults.duration;
  }
}
