/*
 * Holds typed references to the root ConstraintLayout and eight children of the
 * view_multi_selection_snackbar layout: a Barrier, six ShapeableImageViews and a MaterialTextView.
 * inflate creates the layout with no parent and hands its root to bind. bind calls b_2.d once per
 * child id, null-checks each result, and then builds the binding through the constructor. If a
 * child is missing, the labeled block ends early and bind throws a NullPointerException naming
 * that id's resource, so a binding that bind returns has every field set. b returns the stored
 * root.
 */
package com.quarolia.ui.databinding;

import D2.a_2;
import D2.b_2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.quarolia.ui.R;

public final class ViewMultiSelectionSnackbarBinding implements a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ShapeableImageView imageView1;

  @NonNull
  public final ShapeableImageView imageView2;

  @NonNull
  public final ShapeableImageView imageView3;

  @NonNull
  public final ShapeableImageView imageView4;

  @NonNull
  public final ShapeableImageView imageView5;

  @NonNull
  public final ShapeableImageView imageView6;

  @NonNull
  public final MaterialTextView label;

  public ViewMultiSelectionSnackbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ShapeableImageView imageView1,
      @NonNull ShapeableImageView imageView2, @NonNull ShapeableImageView imageView3,
      @NonNull ShapeableImageView imageView4, @NonNull ShapeableImageView imageView5,
      @NonNull ShapeableImageView imageView6, @NonNull MaterialTextView label) {
    // The constructor stores its arguments as given; @NonNull is not enforced at runtime, so only
    // a binding built by bind is known to hold children taken from rootView.
    this.rootView = rootView;
    this.barrier = barrier;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.label = label;
  }

  // Root view of the bound layout.
  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  @NonNull
  public static ViewMultiSelectionSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, inflate returns the layout's own root unattached.
    // Layout attributes on that root that depend on a parent are not applied until the caller adds
    // it to a container.
    return bind(inflater.inflate(R.layout.view_multi_selection_snackbar, null, false));
  }

  @NonNull
  public static ViewMultiSelectionSnackbarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block gives one exit for every failed check: each break jumps to the throw
    // below, with id still holding the value whose check failed.
    missingId: {
      id = 2131362073;
      Barrier barrier = (Barrier) b_2.d(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = 2131362175;
      ShapeableImageView imageView1 = (ShapeableImageView) b_2.d(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131362197;
      ShapeableImageView imageView2 = (ShapeableImageView) b_2.d(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131362456;
      ShapeableImageView imageView3 = (ShapeableImageView) b_2.d(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131362460;
      ShapeableImageView imageView4 = (ShapeableImageView) b_2.d(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      // The cast comes after four lookups. A root that is not a ConstraintLayout and also lacks
      // imageView1 therefore fails with the NullPointerException for that id before the
      // ClassCastException here can happen.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = 2131362625;
      ShapeableImageView imageView5 = (ShapeableImageView) b_2.d(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = 2131362728;
      ShapeableImageView imageView6 = (ShapeableImageView) b_2.d(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = 2131362838;
      MaterialTextView label = (MaterialTextView) b_2.d(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ViewMultiSelectionSnackbarBinding(root, barrier,
          imageView1, imageView2, imageView3, imageView4, imageView5, imageView6, label);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message; if
    // the id is not in the resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
