/*
 * Binds the view_selection_component layout, giving typed access to a MaterialCheckBox and a
 * MaterialTextView label on a ConstraintLayout root. inflate makes the layout without a parent and
 * hands its root to bind. bind null-checks the check box id and then the label id, and throws a
 * NullPointerException naming the first one absent, so a returned binding has all three fields
 * set.
 */
package com.quarolia.ui.databinding;

import D2.a_2;
import D2.b_2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.quarolia.ui.R;

public final class ViewSelectionComponentBinding implements a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final MaterialTextView label;

  public ViewSelectionComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox checkBox, @NonNull MaterialTextView label) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.label = label;
  }

  // Root view of the bound layout.
  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  @NonNull
  public static ViewSelectionComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned view has no parent; attributes on its root that depend on a container take
    // effect only once the caller adds it to one.
    return bind(inflater.inflate(R.layout.view_selection_component, null, false));
  }

  @NonNull
  public static ViewSelectionComponentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = 2131362671;
      MaterialCheckBox checkBox = (MaterialCheckBox) b_2.d(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131362823;
      MaterialTextView label = (MaterialTextView) b_2.d(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Both children are found before the cast, so a missing child is reported ahead of a
      // ClassCastException for a root of another type.
      return new ViewSelectionComponentBinding((ConstraintLayout) rootView, checkBox, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
