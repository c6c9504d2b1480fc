/*
 * Holds typed references to the views of the notifications screen, rooted at a CoordinatorLayout.
 * inflate builds the layout and hands it to bind, which finds each required child by id, wraps the
 * included state view in its own ComponentStateBinding, and throws a NullPointerException naming
 * the first view it cannot find. After a successful bind the final fields never change, and b()
 * returns the root for the caller to install.
 */
package com.quarolia.feature_notifications.databinding;

import D2.a_2;
import D2.b_2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.quarolia.ui.customview.FadeEdgesRecyclerView;
import com.quarolia.ui.databinding.ComponentStateBinding;

public final class FragmentNotificationsBinding implements a_2 {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FadeEdgesRecyclerView notificationsList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ComponentStateBinding stateBinding;

  @NonNull
  public final MaterialTextView statusText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only stores the views and performs no lookup or check, so a direct caller must supply matching
   * views itself.
   */
  public FragmentNotificationsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FadeEdgesRecyclerView notificationsList,
      @NonNull ProgressBar progressBar, @NonNull ComponentStateBinding stateBinding,
      @NonNull MaterialTextView statusText, @NonNull MaterialToolbar toolbar,
      @NonNull CollapsingToolbarLayout collapsingToolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.notificationsList = notificationsList;
    this.progressBar = progressBar;
    this.stateBinding = stateBinding;
    this.statusText = statusText;
    this.toolbar = toolbar;
    this.collapsingToolbar = collapsingToolbar;
  }

  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the result is detached, and the caller must add it to
    // a container.
    return bind(inflater.inflate(2131558480, null, false));
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still set to that view, so lookups stop at the first
    // miss; if toolbar and collapsingToolbar are both absent, only the toolbar's id is reported.
    missingId: {
      id = 2131362049;
      AppBarLayout appBar = (AppBarLayout) b_2.d(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131362531;
      FadeEdgesRecyclerView notificationsList = (FadeEdgesRecyclerView) b_2.d(rootView, id);
      if (notificationsList == null) {
        break missingId;
      }

      id = 2131362532;
      ProgressBar progressBar = (ProgressBar) b_2.d(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131362533;
      // Kept as a plain View because it roots an included layout; it becomes a nested binding only
      // after the null check passes.
      View stateBinding = b_2.d(rootView, id);
      if (stateBinding == null) {
        break missingId;
      }
      ComponentStateBinding bindingstateBinding = ComponentStateBinding.bind(stateBinding);

      id = 2131362534;
      MaterialTextView statusText = (MaterialTextView) b_2.d(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131362844;
      MaterialToolbar toolbar = (MaterialToolbar) b_2.d(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131362845;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) b_2.d(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The CoordinatorLayout cast comes after all lookups, so a root of another type fails here
      // with ClassCastException rather than with the missing-view message.
      return new FragmentNotificationsBinding((CoordinatorLayout) rootView, appBar,
          notificationsList, progressBar, bindingstateBinding, statusText, toolbar,
          collapsingToolbar);
    }
    // getResourceName gives the id's package:type/entry name for the message and throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
