/*
 * Binds the view_settings_text layout: a leading icon and a trailing icon, both
 * ShapeableImageViews, and title and subtitle MaterialTextViews on a ConstraintLayout root.
 * inflate inflates without a parent and passes the root to bind. bind null-checks four ids in
 * order and throws a NullPointerException naming the first one missing. The root is cast and the
 * binding built only after all four are found.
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

public final class ViewSettingsTextBinding implements a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final ShapeableImageView trailingIcon;

  /**
   * The parameter order is icon, title, subtitle, trailing icon. Each pair of same-typed views
   * could be swapped at a call site and still compile, binding the wrong view.
   */
  public ViewSettingsTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView icon, @NonNull MaterialTextView titleText,
      @NonNull MaterialTextView subtitleText, @NonNull ShapeableImageView trailingIcon) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.trailingIcon = trailingIcon;
  }

  // Root view of the bound layout.
  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsTextBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root is returned unattached; the caller adds it to a container.
    return bind(inflater.inflate(R.layout.view_settings_text, null, false));
  }

  @NonNull
  public static ViewSettingsTextBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = 2131362353;
      ShapeableImageView icon = (ShapeableImageView) b_2.d(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362359;
      MaterialTextView titleText = (MaterialTextView) b_2.d(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362365;
      MaterialTextView subtitleText = (MaterialTextView) b_2.d(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362576;
      ShapeableImageView trailingIcon = (ShapeableImageView) b_2.d(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      return new ViewSettingsTextBinding((ConstraintLayout) rootView, icon, titleText, subtitleText,
          trailingIcon);
    }
    // getResourceName needs the id to exist in the root's Resources; otherwise it throws
    // Resources.NotFoundException in place of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
