/*
 * Binds the view_path_component layout: a LinearLayout root holding an icon and a label. inflate
 * creates the layout with no parent and passes its root to bind. bind checks the icon id and then
 * the label id, and throws a NullPointerException naming the first one absent.
 */
package com.quarolia.ui.databinding;

import D2.a_2;
import D2.b_2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.quarolia.ui.R;

public final class ViewPathComponentBinding implements a_2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final MaterialTextView label;

  public ViewPathComponentBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView icon, @NonNull MaterialTextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  // Root view of the bound layout.
  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  @NonNull
  public static ViewPathComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is not attached to any parent; the caller must add it to a container.
    return bind(inflater.inflate(R.layout.view_path_component, null, false));
  }

  @NonNull
  public static ViewPathComponentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = 2131362275;
      ShapeableImageView icon = (ShapeableImageView) b_2.d(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362276;
      MaterialTextView label = (MaterialTextView) b_2.d(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast happens only after both children are found, so a missing child is reported before
      // a root that is not a LinearLayout can fail the cast.
      return new ViewPathComponentBinding((LinearLayout) rootView, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
