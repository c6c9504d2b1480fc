/*
 * Holds typed references to the views of one preview page, under a ConstraintLayout root. The page
 * has a PDFView, a preview image, an overlay image, an icon, a label, a button and a progress bar.
 * inflate builds the page layout with no parent and passes it to bind. bind checks seven child ids
 * in turn and throws on the first absent one, naming it. Once all seven are found, it casts the
 * root and calls the constructor.
 */
package com.quarolia.feature_preview.databinding;

import D2.LockerHandlerImpl;
import D2.OperationsSharedViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.quarolia.feature_preview.R;

public final class FragmentPreviewItemBinding implements OperationsSharedViewModel {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final MaterialTextView label;

  @NonNull
  public final ImageView overlayImage;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ShapeableImageView previewImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The argument order must match the call in bind. iconImage and overlayImage are both ImageView,
   * so exchanging them still compiles and silently swaps the two views.
   */
  public FragmentPreviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull ImageView iconImage, @NonNull MaterialTextView label,
      @NonNull ShapeableImageView previewImage, @NonNull PDFView pdfView,
      @NonNull ImageView overlayImage, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.button = button;
    this.iconImage = iconImage;
    this.label = label;
    this.previewImage = previewImage;
    this.pdfView = pdfView;
    this.overlayImage = overlayImage;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewItemBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view that was not found.
    int id;
    // Each assignment to id comes right before its lookup, so the break leaves id pointing at the
    // view that was not found.
    missingId: {
      id = R.id.button;
      MaterialButton button = LockerHandlerImpl.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = LockerHandlerImpl.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.label;
      MaterialTextView label = LockerHandlerImpl.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.preview_image;
      ShapeableImageView previewImage = LockerHandlerImpl.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.pdf_view;
      PDFView pdfView = LockerHandlerImpl.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.overlay_image;
      ImageView overlayImage = LockerHandlerImpl.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      // The progressBar field is read from the id loading_progress_bar, so the layout must use
      // that id for the bar.
      id = R.id.loading_progress_bar;
      ProgressBar progressBar = LockerHandlerImpl.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A ClassCastException here means the passed view is not a ConstraintLayout. By this point
      // all seven children were already found.
      return new FragmentPreviewItemBinding((ConstraintLayout) rootView, button, iconImage, label,
          previewImage, pdfView, overlayImage, progressBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static FragmentPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Because the parent is null, the returned page is not yet attached to any container.
    return bind(inflater.inflate(R.layout.fragment_preview_item, null, false));
  }
}
