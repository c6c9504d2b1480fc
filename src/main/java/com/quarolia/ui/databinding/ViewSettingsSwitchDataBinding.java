package com.quarolia.ui.databinding;

import D2.a_2;
import D2.b_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for a settings row with a switch. The root is a plain View with no cast, so any root
 * type is accepted.
 */
public final class ViewSettingsSwitchDataBinding implements a_2 {
  @NonNull
  public final View rootView;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final SwitchMaterial switchView;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * Fields are assigned from arguments as given, with no checks.
   */
  public ViewSettingsSwitchDataBinding(@NonNull View rootView,
      @NonNull MaterialTextView subtitleText, @NonNull SwitchMaterial switchView,
      @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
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
  public static ViewSettingsSwitchDataBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(com.quarolia.ui.R.layout.view_settings_switch_data, parent, true);
    return bind(parent);
  }

  /**
   * The passed view must already hold the row's views.
   */
  @NonNull
  public static ViewSettingsSwitchDataBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run subtitle, switch, title, and the first missing view ends the block. These IDs
    // match the extra-data variant, which can bind the same children.
    missingId: {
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

      // Reached only when all three views are non-null, so every field of the result is non-null.
      return new ViewSettingsSwitchDataBinding(rootView, subtitleText, switchView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id is the failed lookup's ID, resolved to a resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
