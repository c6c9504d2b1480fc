/*
 * Confirms that a view_preview_image root contains a ShapeableImageView and a ProgressBar, and
 * wraps only the root ConstraintLayout. inflate inflates the layout with no parent and calls bind.
 * bind null-checks each child in turn and throws a NullPointerException naming the resource of the
 * first missing id.
 */
package com.quarolia.ui.databinding;

import D2.a_2;
import D2.b_2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.quarolia.ui.R;

public final class ViewPreviewImageBinding implements a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  public ViewPreviewImageBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  // Root view of the bound layout.
  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  @NonNull
  public static ViewPreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_preview_image, null, false));
  }

  @NonNull
  public static ViewPreviewImageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = 2131362593;
      ShapeableImageView imageView = (ShapeableImageView) b_2.d(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362597;
      ProgressBar progressBar = (ProgressBar) b_2.d(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Both children are only checked, not stored. The cast after both checks throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ViewPreviewImageBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
