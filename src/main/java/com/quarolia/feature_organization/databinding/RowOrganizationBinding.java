/*
 * Binds the three children of the organization row layout, a button, an image and a text view,
 * under a ConstraintLayout root. inflate creates the row with no parent and passes it to bind.
 * bind checks action_button, avatar_image and name_text in that order and throws on the first one
 * that is absent.
 */
package com.quarolia.feature_organization.databinding;

import D2.LockerHandlerImpl;
import D2.OperationsSharedViewModel;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.quarolia.feature_organization.R;

public final class RowOrganizationBinding implements OperationsSharedViewModel {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final MaterialTextView nameText;

  @NonNull
  public final ConstraintLayout rootView;

  public RowOrganizationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull ShapeableImageView avatarImage,
      @NonNull MaterialTextView nameText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOrganizationBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view that was not found.
    int id;
    // If avatar_image is absent, id still equals R.id.avatar_image when the break happens, and
    // name_text is never looked up.
    missingId: {
      id = R.id.action_button;
      MaterialButton actionButton = LockerHandlerImpl.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ShapeableImageView avatarImage = LockerHandlerImpl.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.name_text;
      MaterialTextView nameText = LockerHandlerImpl.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException when bind is given a view with a
      // different root type.
      return new RowOrganizationBinding((ConstraintLayout) rootView, actionButton, avatarImage,
          nameText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static RowOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the row is returned detached, and the layout_
    // attributes on its root have no parent to apply to.
    return bind(inflater.inflate(R.layout.row_organization, null, false));
  }
}
