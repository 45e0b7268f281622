/*
 * Holds typed references to the terms screen views: two check boxes, a linear layout, a text view
 * and a frame layout, all under a RelativeLayout root. inflate builds the tree from
 * R.layout.activity_trems_of_service and passes it to bind. bind looks up each view once and
 * throws if any is absent, so every public field is non-null once a binding exists.
 */
package com.lorvavel.freelivertalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvavel.freelivertalk.R;

public final class ActivityTremsOfServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox firstCheck;

  @NonNull
  public final LinearLayout otherbottom;

  @NonNull
  public final AppCompatCheckBox secondCheck;

  @NonNull
  public final AppCompatTextView termsacceptance;

  @NonNull
  public final FrameLayout upper;

  private ActivityTremsOfServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox firstCheck, @NonNull LinearLayout otherbottom,
      @NonNull AppCompatCheckBox secondCheck, @NonNull AppCompatTextView termsacceptance,
      @NonNull FrameLayout upper) {
    this.rootView = rootView;
    this.firstCheck = firstCheck;
    this.otherbottom = otherbottom;
    this.secondCheck = secondCheck;
    this.termsacceptance = termsacceptance;
    this.upper = upper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTremsOfServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTremsOfServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only supplies LayoutParams here. Attaching is done separately below, so
    // the inflated root, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.activity_trems_of_service, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTremsOfServiceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null breaks out of this block with id still set to
    // that view's ID, which the throw below turns into a name.
    missingId: {
      id = R.id.first_check;
      AppCompatCheckBox firstCheck = (AppCompatCheckBox) rootView.findViewById(id);
      if (firstCheck == null) {
        break missingId;
      }

      id = R.id.otherbottom;
      LinearLayout otherbottom = (LinearLayout) rootView.findViewById(id);
      if (otherbottom == null) {
        break missingId;
      }

      id = R.id.second_check;
      AppCompatCheckBox secondCheck = (AppCompatCheckBox) rootView.findViewById(id);
      if (secondCheck == null) {
        break missingId;
      }

      id = R.id.termsacceptance;
      AppCompatTextView termsacceptance = (AppCompatTextView) rootView.findViewById(id);
      if (termsacceptance == null) {
        break missingId;
      }

      id = R.id.upper;
      FrameLayout upper = (FrameLayout) rootView.findViewById(id);
      if (upper == null) {
        break missingId;
      }

      // Casts the root; any root other than a RelativeLayout raises ClassCastException here, after
      // all child lookups have passed.
      return new ActivityTremsOfServiceBinding((RelativeLayout) rootView, firstCheck, otherbottom,
          secondCheck, termsacceptance, upper);
    }
    // For example, a layout lacking second_check yields a message ending in :id/second_check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
