/*
 * Provides typed access to a password strength meter under a ConstraintLayout root, made of five
 * segment views and a strength label. inflate builds the meter layout without a parent and passes
 * it to bind. bind checks eight ids in order: the meter container and the meter label first, then
 * the five segments, then the strength label. It throws on the first missing id. The constructor
 * receives only the five segments and the label.
 */
package com.quarolia.feature_recovery.databinding;

import D2.LockerHandlerImpl;
import D2.OperationsSharedViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.quarolia.feature_recovery.R;

public final class ComponentPasswordMeterBinding implements OperationsSharedViewModel {
  @NonNull
  public final View meterSegment1;

  @NonNull
  public final View meterSegment2;

  @NonNull
  public final View meterSegment3;

  @NonNull
  public final View meterSegment4;

  @NonNull
  public final View meterSegment5;

  @NonNull
  public final MaterialTextView strengthLabel;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Five parameters share the type View. Only the order of meterSegment1 through meterSegment5 in
   * bind's call keeps each field matched to its own segment id.
   */
  public ComponentPasswordMeterBinding(@NonNull ConstraintLayout rootView,
      @NonNull View meterSegment1, @NonNull View meterSegment2, @NonNull View meterSegment3,
      @NonNull View meterSegment4, @NonNull View meterSegment5,
      @NonNull MaterialTextView strengthLabel) {
    this.rootView = rootView;
    this.meterSegment1 = meterSegment1;
    this.meterSegment2 = meterSegment2;
    this.meterSegment3 = meterSegment3;
    this.meterSegment4 = meterSegment4;
    this.meterSegment5 = meterSegment5;
    this.strengthLabel = strengthLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPasswordMeterBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view that was not found.
    int id;
    missingId: {
      // meter_container and meter_label must exist in the layout for bind to succeed. If
      // meter_container is absent, the message names it and no segment is looked up.
      id = R.id.meter_container;
      LinearLayout meterContainer = LockerHandlerImpl.findChildViewById(rootView, id);
      if (meterContainer == null) {
        break missingId;
      }

      id = R.id.meter_label;
      MaterialTextView meterLabel = LockerHandlerImpl.findChildViewById(rootView, id);
      if (meterLabel == null) {
        break missingId;
      }

      id = R.id.meter_segment_1;
      View meterSegment1 = LockerHandlerImpl.findChildViewById(rootView, id);
      if (meterSegment1 == null) {
        break missingId;
      }

      id = R.id.meter_segment_2;
      View meterSegment2 = LockerHandlerImpl.findChildViewById(rootView, id);
      if (meterSegment2 == null) {
        break missingId;
      }

      id = R.id.meter_segment_3;
      View meterSegment3 = LockerHandlerImpl.findChildViewById(rootView, id);
      if (meterSegment3 == null) {
        break missingId;
      }

      id = R.id.meter_segment_4;
      View meterSegment4 = LockerHandlerImpl.findChildViewById(rootView, id);
      if (meterSegment4 == null) {
        break missingId;
      }

      id = R.id.meter_segment_5;
      View meterSegment5 = LockerHandlerImpl.findChildViewById(rootView, id);
      if (meterSegment5 == null) {
        break missingId;
      }

      id = R.id.strength_label;
      MaterialTextView strengthLabel = LockerHandlerImpl.findChildViewById(rootView, id);
      if (strengthLabel == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs last, after all eight lookups have passed.
      return new ComponentPasswordMeterBinding((ConstraintLayout) rootView, meterSegment1,
          meterSegment2, meterSegment3, meterSegment4, meterSegment5, strengthLabel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static ComponentPasswordMeterBinding inflate(@NonNull LayoutInflater inflater) {
    // The meter is inflated detached from any parent. The layout_ attributes on its root have no
    // parent to apply to until the caller attaches it.
    return bind(inflater.inflate(R.layout.component_password_meter, null, false));
  }
}
