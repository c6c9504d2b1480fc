/*
 * Wraps the views of the fragment_search layout in typed final fields so callers avoid repeated
 * lookups. inflate builds the layout with no parent and hands its root to bind. bind null-checks
 * each required child in a fixed order and either builds the binding or throws. The constructor
 * only stores what it is given, so bind is the path that checks the views exist. b() hands back
 * the root for the caller to attach or return.
 */
package com.quarolia.feature_search.databinding;

import D2.a_2;
import D2.b_2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.quarolia.feature_search.R;
import com.quarolia.ui.customview.SortComponentView;

public final class FragmentSearchBinding implements a_2 {
  /**
   * The view passed to bind, cast to ConstraintLayout; b() returns it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Group firstGroup;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final Group secondGroup;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final MaterialTextView emptyText;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final ShapeableImageView shapeableImage;

  @NonNull
  public final SortComponentView sortView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Does no checks of its own; bind calls it only after every lookup has succeeded.
   */
  public FragmentSearchBinding(@NonNull ConstraintLayout rootLayout, @NonNull Group firstGroup,
      @NonNull RecyclerView resultsList, @NonNull MaterialTextView titleText,
      @NonNull Group secondGroup, @NonNull CircularProgressIndicator progressIndicator,
      @NonNull MaterialTextView emptyText, @NonNull TextInputEditText searchInput,
      @NonNull ShapeableImageView shapeableImage, @NonNull SortComponentView sortView,
      @NonNull MaterialToolbar toolbar) {
    this.rootLayout = rootLayout;
    this.firstGroup = firstGroup;
    this.resultsList = resultsList;
    this.titleText = titleText;
    this.secondGroup = secondGroup;
    this.progressIndicator = progressIndicator;
    this.emptyText = emptyText;
    this.searchInput = searchInput;
    this.shapeableImage = shapeableImage;
    this.sortView = sortView;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root, not a child, so the caller gets the tree that holds every bound view.
   */
  @Override
  @NonNull
  public final View b() {
    return rootLayout;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the inflated root comes back detached, leaving
    // its attachment to the caller.
    return bind(inflater.inflate(R.layout.fragment_search, null, false));
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // id is set before each lookup, so a break leaves it on the failing view. If the results list
    // is absent, the second check breaks with id equal to R.id.results_list, and no later view is
    // looked up.
    missingId: {
      id = R.id.first_group;
      Group firstGroup = b_2.d(rootView, id);
      if (firstGroup == null) {
        break missingId;
      }

      id = R.id.results_list;
      RecyclerView resultsList = b_2.d(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = 2131362512;
      MaterialTextView titleText = b_2.d(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.second_group;
      Group secondGroup = b_2.d(rootView, id);
      if (secondGroup == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      CircularProgressIndicator progressIndicator = b_2.d(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.empty_text;
      MaterialTextView emptyText = b_2.d(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.search_input;
      TextInputEditText searchInput = b_2.d(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.shapeableImage;
      ShapeableImageView shapeableImage = b_2.d(rootView, id);
      if (shapeableImage == null) {
        break missingId;
      }

      id = R.id.sort_view;
      SortComponentView sortView = b_2.d(rootView, id);
      if (sortView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = b_2.d(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_title;
      MaterialTextView viewTitle = b_2.d(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentSearchBinding((ConstraintLayout) rootView, firstGroup, resultsList,
          titleText, secondGroup, progressIndicator, emptyText, searchInput, shapeableImage,
          sortView, toolbar);
    }
    // getResourceName yields a package:type/entry string for the message. An id unknown to these
    // resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
