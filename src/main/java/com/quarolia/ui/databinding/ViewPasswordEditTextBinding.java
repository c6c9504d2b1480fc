/*
 * Checks that a given view contains a ShapeableImageView and a TextInputEditText under two fixed
 * ids, and wraps that view, of any View type, as the binding's root. There is no inflate here, so
 * callers pass a view whose children already exist. The first missing child makes bind throw a
 * NullPointerException naming its resource.
 */
package com.quarolia.ui.databinding;

import D2.a_2;
import D2.b_2;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;

public final class ViewPasswordEditTextBinding implements a_2 {
  @NonNull
  public final View rootView;

  public ViewPasswordEditTextBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  // Root view of the bound layout.
  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  @NonNull
  public static ViewPasswordEditTextBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = 2131362240;
      ShapeableImageView lock = (ShapeableImageView) b_2.d(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = 2131362339;
      TextInputEditText passwordEditText = (TextInputEditText) b_2.d(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      // rootView is passed as is, with no cast to a layout class, so no ClassCastException can
      // come from bind.
      return new ViewPasswordEditTextBinding(rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
