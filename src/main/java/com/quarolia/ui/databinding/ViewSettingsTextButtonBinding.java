/*
 * Binds the view_settings_text_button layout, keeping a MaterialButton and a MaterialTextView
 * label from a ConstraintLayout root. inflate creates the layout with no parent and calls bind.
 * bind requires three children: the button, a ShapeableImageView and the label. It null-checks
 * each in that order and throws a NullPointerException naming the first absent id.
 */
package com.quarolia.ui.databinding;

import D2.a_2;
import D2.b_2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.quarolia.ui.R;

public final class ViewSettingsTextButtonBinding implements a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialTextView label;

  public ViewSettingsTextButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull ShapeableImageView icon,
      @NonNull MaterialTextView label) {
    this.rootView = rootView;
    this.button = button;
    this.label = label;
  }

  // Root view of the bound layout.
  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsTextButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_settings_text_button, null, false));
  }

  @NonNull
  public static ViewSettingsTextButtonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Order decides the message: if both the button and the label are absent, the exception
      // names the button's id.
      id = 2131362103;
      MaterialButton button = (MaterialButton) b_2.d(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362353;
      ShapeableImageView icon = (ShapeableImageView) b_2.d(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362365;
      MaterialTextView label = (MaterialTextView) b_2.d(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast runs after every check, so missing children are reported before a root of the
      // wrong type raises ClassCastException.
      return new ViewSettingsTextButtonBinding((ConstraintLayout) rootView, button, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
