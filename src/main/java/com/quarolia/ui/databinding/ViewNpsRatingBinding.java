/*
 * Verifies that a view_nps_rating root holds three required children, two MaterialTextViews and a
 * RecyclerView, and wraps only the root ConstraintLayout. inflate builds the layout without a
 * parent and passes it to bind. bind null-checks b_2.d's result for each id in order and throws a
 * NullPointerException naming the first one absent.
 */
package com.quarolia.ui.databinding;

import D2.a_2;
import D2.b_2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.quarolia.ui.R;

public final class ViewNpsRatingBinding implements a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  public ViewNpsRatingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  // Root view of the bound layout.
  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  @NonNull
  public static ViewNpsRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_nps_rating, null, false));
  }

  @NonNull
  public static ViewNpsRatingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = 2131362239;
      MaterialTextView description1 = (MaterialTextView) b_2.d(rootView, id);
      if (description1 == null) {
        break missingId;
      }

      id = 2131362518;
      MaterialTextView description2 = (MaterialTextView) b_2.d(rootView, id);
      if (description2 == null) {
        break missingId;
      }

      // The cast sits between the checks, so a missing description1 or description2 is reported
      // before a wrong root type, and a missing listScores only after it.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = 2131362640;
      RecyclerView listScores = (RecyclerView) b_2.d(rootView, id);
      if (listScores == null) {
        break missingId;
      }

      // The children found above are checked for presence only; the binding keeps just the root.
      return new ViewNpsRatingBinding(root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
