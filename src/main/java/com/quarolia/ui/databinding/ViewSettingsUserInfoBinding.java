/*
 * Binds the view_settings_user_info layout, exposing an AvatarInfoView, a MaterialButton, email
 * and name MaterialTextViews and a ShapeableImageView on a ConstraintLayout root. bind null-checks
 * seven ids in a fixed order and throws a NullPointerException naming the first missing id. Among
 * them are a LinearLayout and a second ShapeableImageView that must be present, though no field
 * keeps them. inflate supplies a parentless inflation to bind.
 */
package com.quarolia.ui.databinding;

import D2.a_2;
import D2.b_2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.quarolia.ui.R;
import com.quarolia.ui.customview.AvatarInfoView;

public final class ViewSettingsUserInfoBinding implements a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarInfoView avatar;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialTextView emailText;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final MaterialTextView nameText;

  /**
   * Email comes before name in the parameters; both are MaterialTextViews, so a swapped call
   * compiles and binds the wrong text.
   */
  public ViewSettingsUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarInfoView avatar, @NonNull MaterialButton button,
      @NonNull MaterialTextView emailText, @NonNull MaterialTextView nameText,
      @NonNull ShapeableImageView imageView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.button = button;
    this.emailText = emailText;
    this.imageView = imageView;
    this.nameText = nameText;
  }

  // Root view of the bound layout.
  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root itself.
    return bind(inflater.inflate(R.layout.view_settings_user_info, null, false));
  }

  @NonNull
  public static ViewSettingsUserInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // All seven lookups run before any object is built; a failure at any of them leaves id holding
    // that child's value for the message below.
    missingId: {
      id = 2131362064;
      AvatarInfoView avatar = (AvatarInfoView) b_2.d(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131362386;
      LinearLayout details = (LinearLayout) b_2.d(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = 2131362576;
      ShapeableImageView trailingIcon = (ShapeableImageView) b_2.d(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = 2131362882;
      MaterialButton button = (MaterialButton) b_2.d(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362885;
      MaterialTextView emailText = (MaterialTextView) b_2.d(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = 2131362886;
      MaterialTextView nameText = (MaterialTextView) b_2.d(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131362890;
      ShapeableImageView imageView = (ShapeableImageView) b_2.d(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast only here, after all seven checks; a root that has every child but is not
      // a ConstraintLayout fails with ClassCastException.
      return new ViewSettingsUserInfoBinding((ConstraintLayout) rootView, avatar, button, emailText,
          nameText, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
