/*
 * Binds the views of a share-invitation notification item under a ConstraintLayout root, including
 * a ProgressButton. inflate creates the layout detached from any parent and hands it to bind,
 * which requires seven children, stops at the first missing one and throws a NullPointerException
 * naming it. The root and the six views bind keeps end up in final fields, and b() returns that
 * root.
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
import com.quarolia.ui.customview.ProgressButton;

public final class NotificationShareInviteBinding implements a_2 {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final MaterialTextView messageText;

  @NonNull
  public final MaterialTextView nameText;

  @NonNull
  public final ProgressButton progressButton;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * Stores the views in the given order with no checks; three of them are MaterialTextView, so
   * titleText, nameText and messageText must be passed exactly as bind does.
   */
  public NotificationShareInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull MaterialTextView titleText,
      @NonNull ShapeableImageView avatar, @NonNull MaterialTextView nameText,
      @NonNull MaterialTextView messageText, @NonNull ProgressButton progressButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.avatar = avatar;
    this.nameText = nameText;
    this.messageText = messageText;
    this.progressButton = progressButton;
  }

  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  @NonNull
  public static NotificationShareInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(2131558566, null, false));
  }

  @NonNull
  public static NotificationShareInviteBinding bind(@NonNull View rootView) {
    // The cast comes before the lookups, so a root of another class throws ClassCastException
    // before any child is sought.
    ConstraintLayout layout = (ConstraintLayout) rootView;
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131362303;
      // Required: if the guideline is absent, bind fails here and reports its id.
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

      id = 2131362585;
      // The cast assumes the view under this id is a ProgressButton; a different widget with this
      // id causes ClassCastException rather than the missing-view message.
      ProgressButton progressButton = (ProgressButton) b_2.d(rootView, id);
      if (progressButton == null) {
        break missingId;
      }

      return new NotificationShareInviteBinding(layout, actionButton, titleText,
          avatar, nameText, messageText, progressButton);
    }
    // Only the first miss is reported; if the avatar and the progress button were both absent, the
    // message would name the avatar alone because its lookup comes earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
