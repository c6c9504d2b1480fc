/*
 * Holds typed references to the views of the organization invitation layout, whose root is a
 * NestedScrollView. A caller either calls inflate, which builds the layout with no parent and
 * hands it to bind, or calls bind on a view it already has. bind looks up ten child ids in a fixed
 * order and stops at the first lookup that returns null, throwing with that id's resource name.
 * Only when all ten are found does it cast the root and construct the binding, and getRoot then
 * returns that root for the caller to display.
 */
package com.quarolia.feature_organization.databinding;

import D2.LockerHandlerImpl;
import D2.OperationsSharedViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.quarolia.feature_organization.R;
import com.quarolia.ui.customview.TermsOfServiceView;

public final class FragmentOrganizationInvitationBinding implements OperationsSharedViewModel {
  @NonNull
  public final MaterialTextView detailText;

  @NonNull
  public final MaterialTextView emailText;

  @NonNull
  public final MaterialTextView headerText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MaterialTextView statusText;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final TermsOfServiceView termsOfService;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * The argument order here differs from both the field order and the lookup order in bind. Six
   * parameters share the type MaterialTextView, so swapping two of them still compiles but wires
   * the wrong text view to a field.
   */
  public FragmentOrganizationInvitationBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialTextView detailText, @NonNull MaterialTextView emailText,
      @NonNull MaterialTextView headerText, @NonNull MaterialTextView statusText,
      @NonNull RecyclerView recyclerView, @NonNull ProgressBar progressBar,
      @NonNull MaterialTextView subtitleText, @NonNull MaterialTextView titleText,
      @NonNull TermsOfServiceView termsOfService) {
    this.rootView = rootView;
    this.detailText = detailText;
    this.emailText = emailText;
    this.headerText = headerText;
    this.statusText = statusText;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.termsOfService = termsOfService;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrganizationInvitationBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view that was not found.
    int id;
    // id is reassigned just before each lookup, so when a lookup returns null and control breaks
    // out, id still holds that view's id. If both email_text and title_text were absent, the
    // message would name email_text, because it is checked first.
    missingId: {
      id = R.id.detail_text;
      MaterialTextView detailText = LockerHandlerImpl.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.email_text;
      MaterialTextView emailText = LockerHandlerImpl.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.header_text;
      MaterialTextView headerText = LockerHandlerImpl.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ShapeableImageView logoImage = LockerHandlerImpl.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.status_text;
      MaterialTextView statusText = LockerHandlerImpl.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = LockerHandlerImpl.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = LockerHandlerImpl.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      MaterialTextView subtitleText = LockerHandlerImpl.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      MaterialTextView titleText = LockerHandlerImpl.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The termsOfService field is read from the id terms_of_service_view, so a rename of that id
      // in the layout has to be mirrored here.
      id = R.id.terms_of_service_view;
      TermsOfServiceView termsOfService = LockerHandlerImpl.findChildViewById(rootView, id);
      if (termsOfService == null) {
        break missingId;
      }

      // This line is reached only after every lookup succeeded. The cast throws ClassCastException
      // if the passed view is not a NestedScrollView.
      return new FragmentOrganizationInvitationBinding((NestedScrollView) rootView, detailText,
          emailText, headerText, statusText, recyclerView, progressBar, subtitleText,
          titleText, termsOfService);
    }
    // getResourceName returns the full name in package:type/entry form, so a missing header_text
    // gives a message ending in id/header_text.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static FragmentOrganizationInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the root unattached, and its layout_
    // attributes are not resolved against any parent.
    return bind(inflater.inflate(R.layout.fragment_organization_invitation, null, false));
  }
}
