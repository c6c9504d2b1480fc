/*
 * Relays an Animator's start and end events to each listener registered on the owning
 * AnimatedDrawable, passing the drawable instead of the animator.
 */
package app.animation2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;

/** Przekazuje start/koniec animatora do listenerów AnimatedDrawable. */
public final class AnimatorCallbackAdapter extends AnimatorListenerAdapter {
  public final AnimatedDrawable owner;
  public AnimatorCallbackAdapter(AnimatedDrawable owner) { this.owner = owner; }

  @Override public final void onAnimationStart(Animator animation) {
    // Iterating over a copy lets a listener add or remove listeners during its callback without
    // disturbing this loop.
    for (DrawableAnimationListener l : new ArrayList<>(owner.listeners)) {
      l.onAnimationStart(owner);
    }
  }

  @Override public final void onAnimationEnd(Animator animation) {
    for (DrawableAnimationListener l : new ArrayList<>(owner.listeners)) {
      l.onAnimationEnd(owner);
    }
  }
}
