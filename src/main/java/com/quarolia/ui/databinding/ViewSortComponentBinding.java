/*
 * Holds typed references to the five views of the sort bar and finds them beneath a root view. The
 * parent given to inflate receives the layout's views directly and is then bound itself, so
 * getRoot returns that parent rather than a view the layout created. bind looks the views up one
 * at a time and stops at the first one that is absent.
 */
package com.quarolia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.quarolia.ui.R;

/**
 * Binding for the sort bar (view_sort_component), a merge layout inflated into SortComponentView:
 * the "sort by" title with its order arrow, the order toggle and the list/grid toggle.
 */
public final class ViewSortComponentBinding implements ViewBinding {
  /**
   * The parent passed to inflate or the view passed to bind; bind casts it to ViewGroup, so it
   * must be one.
   */
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView barImage;

  @NonNull
  public final ImageView orderImage;

  @NonNull
  public final LinearLayout sortBy;

  @NonNull
  public final MaterialTextView title;

  private ViewSortComponentBinding(@NonNull ViewGroup rootView, @NonNull ImageView arrow,
      @NonNull ImageView barImage, @NonNull ImageView orderImage, @NonNull LinearLayout sortBy,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.barImage = barImage;
    this.orderImage = orderImage;
    this.sortBy = sortBy;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** A merge layout: it is inflated into [parent], which becomes the binding's root. */
  @NonNull
  public static ViewSortComponentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.view_sort_component, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSortComponentBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when a view is missing the exception names the first
    // missing ID; later IDs are not checked.
    int id = R.id.arrow;
    ImageView arrow = ViewBindings.findChildViewById(rootView, id);
    if (arrow != null) {
      id = R.id.bar_image;
      ImageView barImage = ViewBindings.findChildViewById(rootView, id);
      if (barImage != null) {
        id = R.id.order_image;
        ImageView orderImage = ViewBindings.findChildViewById(rootView, id);
        if (orderImage != null) {
          id = R.id.sort_by;
          LinearLayout sortBy = ViewBindings.findChildViewById(rootView, id);
          if (sortBy != null) {
            id = R.id.title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
              return new ViewSortComponentBinding((ViewGroup) rootView, arrow, barImage, orderImage, sortBy, title);
            }
          }
        }
      }
    }
    // Reaching here means one lookup returned null; getResourceName turns its ID into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
