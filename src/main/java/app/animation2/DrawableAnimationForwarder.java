/*
 * Adapts a DrawableAnimationListener to the platform Animatable2.AnimationCallback, forwarding
 * start and end events unchanged with the same drawable.
 */
package app.animation2;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

/** API 23+: wrapper zwykłego AnimationCallback -> listener. */
public final class DrawableAnimationForwarder extends Animatable2.AnimationCallback {
  public final DrawableAnimationListener listener;
  public DrawableAnimationForwarder(DrawableAnimationListener listener) { this.listener = listener; }
  @Override public final void onAnimationStart(Drawable d) { listener.onAnimationStart(d); }
  @Override public final void onAnimationEnd(Drawable d)   { listener.onAnimationEnd(d); }
}
