package app.animation2;

import android.graphics.drawable.Drawable;

/** Publiczny listener animacji drawable. */
public abstract class DrawableAnimationListener {
  /** Callback platformy przekazujący zdarzenia do tego listenera. */
  public DrawableAnimationForwarder callback;

  /**
   * Both callbacks default to doing nothing, so subclasses override only what they need.
   */
  public void onAnimationEnd(Drawable drawable) {}
  public void onAnimationStart(Drawable drawable) {}
}
