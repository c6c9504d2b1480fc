/*
 * Gives typed access to the views of a shared-group notification item rooted at a
 * ConstraintLayout. inflate creates the layout with no parent and delegates to bind. bind checks
 * eight children one after another, keeps seven of them plus the root, and throws a
 * NullPointerException carrying the resource name of the first child it cannot find. The resulting
 * fields are final, and b() returns the root for the caller to attach.
 */
package com.quarolia.feature_notifications.databinding;

import D2.a_2;
import D2.b_2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class NotificationShareGroupBinding implements a_2 {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final MaterialTextView detailText;

  @NonNull
  public final MaterialTextView messageText;

  @NonNull
  public final MaterialTextView nameText;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * Five parameters are MaterialTextView, so the compiler cannot catch a mix-up among titleText,
   * subtitleText, detailText, nameText and messageText; bind passes them in exactly this order.
   */
  public NotificationShareGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull MaterialTextView titleText,
      @NonNull MaterialTextView subtitleText, @NonNull MaterialTextView detailText,
      @NonNull ShapeableImageView avatar, @NonNull MaterialTextView nameText,
      @NonNull MaterialTextView messageText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.avatar = avatar;
    this.nameText = nameText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  @NonNull
  public static NotificationShareGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as parent with attachToRoot false leaves the new view detached, so the caller
    // has to add it to a container.
    return bind(inflater.inflate(2131558565, null, false));
  }

  @NonNull
  public static NotificationShareGroupBinding bind(@NonNull View rootView) {
    // The root cast runs first, so a wrong root type surfaces as ClassCastException before any
    // missing-child message.
    ConstraintLayout layout = (ConstraintLayout) rootView;
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131362303;
      // A missing guideline aborts the bind just like any other required child.
      Guideline centerGuideline = (Guideline) b_2.d(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = 2131362506;
      MaterialButton actionButton = (MaterialButton) b_2.d(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362522;
      MaterialTextView titleText = (MaterialTextView) b_2.d(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362523;
      MaterialTextView subtitleText = (MaterialTextView) b_2.d(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362524;
      MaterialTextView detailText = (MaterialTextView) b_2.d(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131362525;
      ShapeableImageView avatar = (ShapeableImageView) b_2.d(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131362528;
      MaterialTextView nameText = (MaterialTextView) b_2.d(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131362529;
      MaterialTextView messageText = (MaterialTextView) b_2.d(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new NotificationShareGroupBinding(layout, actionButton, titleText,
          subtitleText, detailText, avatar, nameText, messageText);
    }
    // id still holds the value set just before the failed lookup; getResourceName converts it to a
    // readable name and itself throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
