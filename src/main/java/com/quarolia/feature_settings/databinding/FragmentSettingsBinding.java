/*
 * Binds the views of the fragment_settings layout under a LinearLayout root. Switch rows are kept
 * as their own view types. The text rows, the text-button row and the user-info row are each
 * wrapped in a nested binding created from the child view found for them. inflate builds the
 * layout detached and hands it to bind. bind null-checks every child in a fixed order, builds each
 * nested binding right after its check, and throws naming the first missing id.
 */
package com.quarolia.feature_settings.databinding;

import D2.a_2;
import D2.b_2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.quarolia.feature_settings.R;
import com.quarolia.ui.customview.SettingSwitchData;
import com.quarolia.ui.customview.SettingSwitchExtraData;
import com.quarolia.ui.databinding.ViewSettingsTextBinding;
import com.quarolia.ui.databinding.ViewSettingsTextButtonBinding;
import com.quarolia.ui.databinding.ViewSettingsUserInfoBinding;

public final class FragmentSettingsBinding implements a_2 {
  /**
   * The view given to bind, cast to LinearLayout; b() returns it so the whole settings tree can be
   * attached.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final SettingSwitchExtraData extraSwitch;

  /**
   * Switch rows are stored as the view itself, with no nested binding, unlike the text rows.
   */
  @NonNull
  public final SettingSwitchData switchOne;

  @NonNull
  public final SettingSwitchData switchTwo;

  /**
   * Nested bindings like this one wrap an included row, so callers reach that row's own views
   * through it rather than through this class.
   */
  @NonNull
  public final ViewSettingsTextBinding textItem1;

  @NonNull
  public final ViewSettingsTextBinding textItem2;

  @NonNull
  public final ViewSettingsTextBinding textItem3;

  @NonNull
  public final ViewSettingsTextBinding textItem4;

  @NonNull
  public final SettingSwitchData switchThree;

  @NonNull
  public final ViewSettingsTextBinding textItem5;

  @NonNull
  public final ViewSettingsTextButtonBinding textButtonItem;

  @NonNull
  public final SettingSwitchData switchFour;

  @NonNull
  public final ViewSettingsTextBinding textItem6;

  @NonNull
  public final ViewSettingsUserInfoBinding userInfo;

  @NonNull
  public final ViewSettingsTextBinding textItem7;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores the references exactly as given. Several parameters share a type, so swapping two of
   * them, such as textItem1 and textItem2, still compiles. Any change here must keep the order in
   * which bind passes them.
   */
  public FragmentSettingsBinding(@NonNull LinearLayout rootLayout,
      @NonNull MaterialTextView titleText, @NonNull SettingSwitchExtraData extraSwitch,
      @NonNull SettingSwitchData switchOne, @NonNull SettingSwitchData switchTwo,
      @NonNull ViewSettingsTextBinding textItem1, @NonNull ViewSettingsTextBinding textItem2,
      @NonNull ViewSettingsTextBinding textItem3, @NonNull ViewSettingsTextBinding textItem4,
      @NonNull SettingSwitchData switchThree, @NonNull ViewSettingsTextBinding textItem5,
      @NonNull ViewSettingsTextButtonBinding textButtonItem, @NonNull SettingSwitchData switchFour,
      @NonNull ViewSettingsTextBinding textItem6, @NonNull ViewSettingsUserInfoBinding userInfo,
      @NonNull ViewSettingsTextBinding textItem7, @NonNull LinearLayout contentLayout,
      @NonNull ProgressBar progressBar, @NonNull MaterialToolbar toolbar) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.extraSwitch = extraSwitch;
    this.switchOne = switchOne;
    this.switchTwo = switchTwo;
    this.textItem1 = textItem1;
    this.textItem2 = textItem2;
    this.textItem3 = textItem3;
    this.textItem4 = textItem4;
    this.switchThree = switchThree;
    this.textItem5 = textItem5;
    this.textButtonItem = textButtonItem;
    this.switchFour = switchFour;
    this.textItem6 = textItem6;
    this.userInfo = userInfo;
    this.textItem7 = textItem7;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root so the caller receives the tree holding every bound view.
   */
  @Override
  @NonNull
  public final View b() {
    return rootLayout;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as the parent with attachToRoot false returns the inflated root itself,
    // detached, which bind then casts to LinearLayout.
    return bind(inflater.inflate(R.layout.fragment_settings, null, false));
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // id is updated before each lookup, so a break leaves it at the failing id. For instance, if
    // text_item_3 is missing, text_item_1 and text_item_2 have already been bound, id is
    // R.id.text_item_3, and no later row is looked up.
    missingId: {
      id = 2131362177;
      MaterialTextView titleText = b_2.d(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.extra_switch;
      SettingSwitchExtraData extraSwitch = b_2.d(rootView, id);
      if (extraSwitch == null) {
        break missingId;
      }

      id = R.id.switch_one;
      SettingSwitchData switchOne = b_2.d(rootView, id);
      if (switchOne == null) {
        break missingId;
      }

      id = R.id.switch_two;
      SettingSwitchData switchTwo = b_2.d(rootView, id);
      if (switchTwo == null) {
        break missingId;
      }

      id = R.id.text_item_1;
      View textItem1 = b_2.d(rootView, id);
      if (textItem1 == null) {
        break missingId;
      }
      // Built only after the null check above, so the nested bind gets a non-null view; the same
      // pattern repeats for each included row below.
      ViewSettingsTextBinding binding_textItem1 = ViewSettingsTextBinding.bind(textItem1);

      id = R.id.text_item_2;
      View textItem2 = b_2.d(rootView, id);
      if (textItem2 == null) {
        break missingId;
      }
      ViewSettingsTextBinding binding_textItem2 = ViewSettingsTextBinding.bind(textItem2);

      id = R.id.text_item_3;
      View textItem3 = b_2.d(rootView, id);
      if (textItem3 == null) {
        break missingId;
      }
      ViewSettingsTextBinding binding_textItem3 = ViewSettingsTextBinding.bind(textItem3);

      id = R.id.text_item_4;
      View textItem4 = b_2.d(rootView, id);
      if (textItem4 == null) {
        break missingId;
      }
      ViewSettingsTextBinding binding_textItem4 = ViewSettingsTextBinding.bind(textItem4);

      id = R.id.switch_three;
      SettingSwitchData switchThree = b_2.d(rootView, id);
      if (switchThree == null) {
        break missingId;
      }

      id = R.id.text_item_5;
      View textItem5 = b_2.d(rootView, id);
      if (textItem5 == null) {
        break missingId;
      }
      ViewSettingsTextBinding binding_textItem5 = ViewSettingsTextBinding.bind(textItem5);

      id = R.id.text_button_item;
      View textButtonItem = b_2.d(rootView, id);
      if (textButtonItem == null) {
        break missingId;
      }
      // Uses ViewSettingsTextButtonBinding, not the text-row binding, so this row's fields differ
      // from those of the text items.
      ViewSettingsTextButtonBinding binding_textButtonItem = ViewSettingsTextButtonBinding.bind(textButtonItem);

      id = R.id.switch_four;
      SettingSwitchData switchFour = b_2.d(rootView, id);
      if (switchFour == null) {
        break missingId;
      }

      id = R.id.text_item_6;
      View textItem6 = b_2.d(rootView, id);
      if (textItem6 == null) {
        break missingId;
      }
      ViewSettingsTextBinding binding_textItem6 = ViewSettingsTextBinding.bind(textItem6);

      id = R.id.user_info;
      View userInfo = b_2.d(rootView, id);
      if (userInfo == null) {
        break missingId;
      }
      // The user-info row gets its own binding type too, again created only once its child view is
      // known to be present.
      ViewSettingsUserInfoBinding binding_userInfo = ViewSettingsUserInfoBinding.bind(userInfo);

      id = R.id.text_item_7;
      View textItem7 = b_2.d(rootView, id);
      if (textItem7 == null) {
        break missingId;
      }
      ViewSettingsTextBinding binding_textItem7 = ViewSettingsTextBinding.bind(textItem7);

      id = 2131362682;
      LinearLayout contentLayout = b_2.d(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = b_2.d(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = b_2.d(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Argument order follows the constructor's parameter list, and for included rows the nested
      // bindings are passed, not the raw child views. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentSettingsBinding((LinearLayout) rootView, titleText, extraSwitch,
          switchOne, switchTwo, binding_textItem1, binding_textItem2, binding_textItem3,
          binding_textItem4, switchThree, binding_textItem5, binding_textButtonItem, switchFour,
          binding_textItem6, binding_userInfo, binding_textItem7, contentLayout, progressBar, toolbar);
    }
    // The resource name is looked up only on failure, so a successful bind does no string work. An
    // unknown id would make getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
