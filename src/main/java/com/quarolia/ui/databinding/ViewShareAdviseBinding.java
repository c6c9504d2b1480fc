/*
 * Binds the view_share_advise layout, keeping a MaterialTextView and the root ConstraintLayout.
 * inflate creates the layout without a parent and calls bind. bind requires the text view and a
 * ShapeableImageView, and throws a NullPointerException naming the first one missing.
 */
package com.quarolia.ui.databinding;

import D2.a_2;
import D2.b_2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.quarolia.ui.R;

public final class ViewShareAdviseBinding implements a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final MaterialTextView textView;

  public ViewShareAdviseBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView textView, @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
    this.textView = textView;
  }

  // Root view of the bound layout.
  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  @NonNull
  public static ViewShareAdviseBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_share_advise, null, false));
  }

  @NonNull
  public static ViewShareAdviseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = 2131362083;
      MaterialTextView textView = (MaterialTextView) b_2.d(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast comes between the two checks, so a missing textView is reported before a wrong
      // root type, and a missing titleIcon only after it.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = 2131362337;
      ShapeableImageView titleIcon = (ShapeableImageView) b_2.d(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      // The same cast root is passed for both rootView and layout, so a binding built through bind
      // has both fields referring to one object.
      return new ViewShareAdviseBinding(layout, textView, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
