/*
 * Gives typed access to the pager and toolbar of the preview layout, whose root is a
 * ConstraintLayout. inflate builds the layout without a parent and delegates to bind. bind
 * requires pager and then toolbar, and throws naming the first one that is missing.
 */
package com.quarolia.feature_preview.databinding;

import D2.LockerHandlerImpl;
import D2.OperationsSharedViewModel;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.quarolia.feature_preview.R;

public final class FragmentPreviewBinding implements OperationsSharedViewModel {
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  public FragmentPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 pager,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.pager = pager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view that was not found.
    int id;
    // If both views are absent, only pager is reported, because its check runs first and breaks
    // out before toolbar is looked up.
    missingId: {
      id = R.id.pager;
      ViewPager2 pager = LockerHandlerImpl.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = LockerHandlerImpl.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after both children were found.
      return new FragmentPreviewBinding((ConstraintLayout) rootView, pager, toolbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // The detached root returned here is the view that getRoot later hands back.
    return bind(inflater.inflate(R.layout.fragment_preview, null, false));
  }
}
