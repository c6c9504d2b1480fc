/*
 * Collects the views of a share-revoked notification item rooted at a ConstraintLayout. inflate
 * builds the layout with no parent and calls bind, which checks seven children in turn. If one is
 * missing, bind throws a NullPointerException naming the first absent child; otherwise it stores
 * six of them with the root in final fields. b() returns that root.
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

public final class NotificationShareRevokedBinding implements a_2 {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ShapeableImageView avatar;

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
   * No validation happens here; titleText, subtitleText, nameText and messageText share one type,
   * so their argument order is the only thing tying each to the right view.
   */
  public NotificationShareRevokedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull MaterialTextView titleText,
      @NonNull MaterialTextView subtitleText, @NonNull ShapeableImageView avatar,
      @NonNull MaterialTextView nameText, @NonNull MaterialTextView messageText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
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
  public static NotificationShareRevokedBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(2131558567, null, false));
  }

  @NonNull
  public static NotificationShareRevokedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Here the action button is sought before the root cast, so a layout missing it reports the
      // missing view even when the root is not a ConstraintLayout.
      id = 2131362101;
      MaterialButton actionButton = (MaterialButton) b_2.d(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      // A root of another type fails here with ClassCastException, after the action button check
      // but before the remaining lookups.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = 2131362303;
      // Only its presence is checked, and its absence ends the bind like any other required child.
      Guideline centerGuideline = (Guideline) b_2.d(rootView, id);
      if (centerGuideline == null) {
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

      return new NotificationShareRevokedBinding(layout, actionButton,
          titleText, subtitleText, avatar, nameText, messageText);
    }
    // For instance, if nameText is missing, id holds the value set just before that lookup, and
    // getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
