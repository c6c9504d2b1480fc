/*
 * Binds the view_person_access_info_view layout, exposing an AvatarInfoView, three
 * MaterialTextViews, a CircularProgressIndicator and a ShapeableImageView on a ConstraintLayout
 * root. bind null-checks eight ids in a fixed order, and throws a NullPointerException naming the
 * first id whose result is null. Two of those ids are FrameLayouts that must be present but are
 * not kept as fields. inflate feeds a parentless inflation into bind. The constructor takes its
 * arguments in a different order from the one in which the fields are declared.
 */
package com.quarolia.ui.databinding;

import D2.a_2;
import D2.b_2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.quarolia.ui.R;
import com.quarolia.ui.customview.AvatarInfoView;

public final class ViewPersonAccessInfoViewBinding implements a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarInfoView avatar;

  @NonNull
  public final MaterialTextView detailText;

  @NonNull
  public final CircularProgressIndicator detailTextProgress;

  @NonNull
  public final ShapeableImageView indicator;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * The three MaterialTextViews come in title, subtitle, detail order. They share one type, so a
   * swapped pair still compiles and binds the wrong view.
   */
  public ViewPersonAccessInfoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarInfoView avatar, @NonNull MaterialTextView titleText,
      @NonNull MaterialTextView subtitleText, @NonNull MaterialTextView detailText,
      @NonNull CircularProgressIndicator detailTextProgress,
      @NonNull ShapeableImageView indicator) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.detailText = detailText;
    this.detailTextProgress = detailTextProgress;
    this.indicator = indicator;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  // Root view of the bound layout.
  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  @NonNull
  public static ViewPersonAccessInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, layout attributes on the root that need a container take effect only
    // once the caller attaches it.
    return bind(inflater.inflate(R.layout.view_person_access_info_view, null, false));
  }

  @NonNull
  public static ViewPersonAccessInfoViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Order decides the message: if both avatarContainer and titleText are absent, the exception
    // names avatarContainer's id because it is checked first.
    missingId: {
      id = 2131361844;
      FrameLayout avatarContainer = (FrameLayout) b_2.d(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = 2131362062;
      FrameLayout detailTextContainer = (FrameLayout) b_2.d(rootView, id);
      if (detailTextContainer == null) {
        break missingId;
      }

      id = 2131362063;
      AvatarInfoView avatar = (AvatarInfoView) b_2.d(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131362217;
      MaterialTextView titleText = (MaterialTextView) b_2.d(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362338;
      MaterialTextView subtitleText = (MaterialTextView) b_2.d(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362372;
      MaterialTextView detailText = (MaterialTextView) b_2.d(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131362391;
      CircularProgressIndicator detailTextProgress = (CircularProgressIndicator) b_2.d(rootView, id);
      if (detailTextProgress == null) {
        break missingId;
      }

      id = 2131362455;
      ShapeableImageView indicator = (ShapeableImageView) b_2.d(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The root cast comes last, after all eight checks, so any missing child is reported before
      // a wrong root type.
      return new ViewPersonAccessInfoViewBinding((ConstraintLayout) rootView, avatar, titleText,
          subtitleText, detailText, detailTextProgress, indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
