/*
 * Extension getters give the settings screen's and auto lock sheet's generated view fields
 * readable names. Each getter just returns its field, so a renamed layout id is fixed on the right
 * only.
 */
package com.quarolia.feature_settings.view

import com.quarolia.feature_settings.databinding.FragmentAutoLockActionSheetBinding
import com.quarolia.feature_settings.databinding.FragmentSettingsBinding
import com.quarolia.ui.databinding.ViewSettingsSwitchExtraDataBinding

// The names SettingsFragment and AutoLockSheet read their bindings' views under.
val FragmentSettingsBinding.itemHelp get() = textItem1
/**
 * The text items used run 1, 2, 3, 5, 6 and 7; no name here reads textItem4.
 */
val FragmentSettingsBinding.itemLogs get() = textItem2
val FragmentSettingsBinding.itemVersion get() = textItem3
val FragmentSettingsBinding.itemAutoLock get() = textItem5
val FragmentSettingsBinding.itemTermsConditions get() = textItem6
val FragmentSettingsBinding.itemPrivacyPolicy get() = textItem7
val FragmentSettingsBinding.itemShareFeedback get() = textButtonItem
val ViewSettingsSwitchExtraDataBinding.labelText get() = titleText
val ViewSettingsSwitchExtraDataBinding.descriptionText get() = subtitleText
val ViewSettingsSwitchExtraDataBinding.infoButton get() = extraText
val FragmentAutoLockActionSheetBinding.titleText get() = autoLockText
