/*
 * Binds the views of view_settings_switch_extra_data, which are inflated straight into a ViewGroup
 * supplied by the caller rather than under a root of their own. inflate attaches the layout to
 * parent and then calls bind on parent, so rootView is that container and the lookups run against
 * it. bind null-checks an extra text, a subtitle, a switch and a title in that order, and throws a
 * NullPointerException naming the first missing id. b returns the container.
 */
package com.quarolia.ui.databinding;

import D2.a_2;
import D2.b_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

public final class ViewSettingsSwitchExtraDataBinding implements a_2 {
  @NonNull
  public final View rootView;

  @NonNull
  public final MaterialTextView extraText;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final SwitchMaterial switchView;

  @NonNull
  public final MaterialTextView titleText;

  public ViewSettingsSwitchExtraDataBinding(@NonNull View rootView,
      @NonNull MaterialTextView extraText, @NonNull MaterialTextView subtitleText,
      @NonNull SwitchMaterial switchView, @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.extraText = extraText;
    this.subtitleText = subtitleText;
    this.switchView = switchView;
    this.titleText = titleText;
  }

  // Root view of the bound layout.
  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  /**
   * Inflates the row's views into [parent] (the custom view that holds them) and binds them there.
   */
  @NonNull
  public static ViewSettingsSwitchExtraDataBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // attachToRoot true adds the inflated children to parent itself; calling inflate again on the
    // same parent adds a second set of them.
    inflater.inflate(com.quarolia.ui.R.layout.view_settings_switch_extra_data, parent, true);
    return bind(parent);
  }

  /**
   * The passed view must already hold the row's views.
   */
  @NonNull
  public static ViewSettingsSwitchExtraDataBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = 2131362351;
      MaterialTextView extraText = (MaterialTextView) b_2.d(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = 2131362362;
      MaterialTextView subtitleText = (MaterialTextView) b_2.d(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362363;
      SwitchMaterial switchView = (SwitchMaterial) b_2.d(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = 2131362365;
      MaterialTextView titleText = (MaterialTextView) b_2.d(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so any container type is accepted and
      // bind raises no ClassCastException.
      return new ViewSettingsSwitchExtraDataBinding(rootView, extraText, subtitleText, switchView,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
