/*
 * Binds the views of the fragment_auto_lock_action_sheet layout: a LinearLayout root, one text
 * view and a nested ComponentAutoLockSheetBinding built from an included child. inflate creates
 * the layout detached and passes it to bind. bind null-checks the children in order and throws on
 * the first gap, so the constructor receives only checked references.
 */
package com.quarolia.feature_settings.databinding;

import D2.a_2;
import D2.b_2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.textview.MaterialTextView;
import com.quarolia.feature_settings.R;
import com.quarolia.ui.databinding.ComponentAutoLockSheetBinding;

public final class FragmentAutoLockActionSheetBinding implements a_2 {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final MaterialTextView autoLockText;

  /**
   * Holds a binding object rather than a view; its own views come from the nested bind call made
   * on the included child.
   */
  @NonNull
  public final ComponentAutoLockSheetBinding autoLockSheet;

  public FragmentAutoLockActionSheetBinding(@NonNull LinearLayout rootLayout,
      @NonNull MaterialTextView autoLockText,
      @NonNull ComponentAutoLockSheetBinding autoLockSheet) {
    this.rootLayout = rootLayout;
    this.autoLockText = autoLockText;
    this.autoLockSheet = autoLockSheet;
  }

  @Override
  @NonNull
  public final View b() {
    return rootLayout;
  }

  @NonNull
  public static FragmentAutoLockActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_auto_lock_action_sheet, null, false));
  }

  @NonNull
  public static FragmentAutoLockActionSheetBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.auto_lock_text;
      MaterialTextView autoLockText = b_2.d(rootView, id);
      if (autoLockText == null) {
        break missingId;
      }

      id = R.id.auto_lock_sheet;
      View autoLockSheet = b_2.d(rootView, id);
      if (autoLockSheet == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind always receives a non-null view.
      // Anything it throws escapes this bind unchanged.
      ComponentAutoLockSheetBinding binding_autoLockSheet = ComponentAutoLockSheetBinding.bind(autoLockSheet);

      id = 2131362195;
      View titleText = b_2.d(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout root is some other type.
      return new FragmentAutoLockActionSheetBinding((LinearLayout) rootView, autoLockText,
          binding_autoLockSheet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
