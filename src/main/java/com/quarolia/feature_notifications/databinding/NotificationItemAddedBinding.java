/*
 * Wraps the views of a single added-notification item whose root is a ConstraintLayout. inflate
 * builds the item layout without a parent and passes it to bind, which looks up six required
 * children in a fixed order and throws a NullPointerException naming the first one absent. The
 * five views it keeps go into an immutable holder whose b() returns the root.
 */
package com.quarolia.feature_notifications.databinding;

import D2.a_2;
import D2.b_2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class NotificationItemAddedBinding implements a_2 {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final MaterialTextView bodyText;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * Parameters are in a different order from the fields, and actionButton and button share a type,
   * as do titleText and bodyText, so swapping either pair still compiles but wires the wrong
   * views.
   */
  public NotificationItemAddedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull MaterialButton button,
      @NonNull ShapeableImageView avatar, @NonNull MaterialTextView titleText,
      @NonNull MaterialTextView bodyText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.avatar = avatar;
    this.bodyText = bodyText;
    this.button = button;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  @NonNull
  public static NotificationItemAddedBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(2131558562, null, false));
  }

  @NonNull
  public static NotificationItemAddedBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException even when every child exists.
    ConstraintLayout layout = (ConstraintLayout) rootView;
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A miss breaks here with id still naming that child, so the report below names the earliest
    // missing one in this order.
    missingId: {
      id = 2131362288;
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

      // Required in the layout, but not kept in the binding.
      id = 2131362528;
      MaterialTextView nameText = (MaterialTextView) b_2.d(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131362529;
      MaterialTextView bodyText = (MaterialTextView) b_2.d(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = 2131362538;
      MaterialButton button = (MaterialButton) b_2.d(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new NotificationItemAddedBinding(layout, actionButton, button, avatar,
          titleText, bodyText);
    }
    // For example, a null from the button lookup leaves id at that button's id, and its resource
    // name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
