/*
 * Holds typed references to the splash layout's views: two buttons, two linear layouts, a Lottie
 * progress view, a description text and a title field, all under a RelativeLayout root. inflate
 * builds the tree from R.layout.activity_splash and hands it to bind. Callers that already have a
 * tree call bind directly. bind resolves every reference once and throws rather than return a
 * binding with any view missing.
 */
package com.lorvavel.freelivertalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvavel.freelivertalk.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnLetsStart;

  @NonNull
  public final AppCompatButton btnUpdate;

  @NonNull
  public final LinearLayout layoutDetails;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final LottieAnimationView mProgressView;

  @NonNull
  public final AppCompatTextView txtDescription;

  @NonNull
  public final AppCompatAutoCompleteTextView txtTitle;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnLetsStart, @NonNull AppCompatButton btnUpdate,
      @NonNull LinearLayout layoutDetails, @NonNull LinearLayout layoutRoot,
      @NonNull LottieAnimationView mProgressView, @NonNull AppCompatTextView txtDescription,
      @NonNull AppCompatAutoCompleteTextView txtTitle) {
    this.rootView = rootView;
    this.btnLetsStart = btnLetsStart;
    this.btnUpdate = btnUpdate;
    this.layoutDetails = layoutDetails;
    this.layoutRoot = layoutRoot;
    this.mProgressView = mProgressView;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so parent only supplies LayoutParams for the layout's
    // root. Attaching by hand below keeps the returned view the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. A null result breaks out of this labeled
    // block to the throw below, so id then names the first missing view in field order, and later
    // views are not checked.
    missingId: {
      id = R.id.btnLetsStart;
      // findViewById matches rootView and its descendants. A match of another class fails this
      // cast with ClassCastException before the null check.
      AppCompatButton btnLetsStart = (AppCompatButton) rootView.findViewById(id);
      if (btnLetsStart == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      AppCompatButton btnUpdate = (AppCompatButton) rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.layoutDetails;
      LinearLayout layoutDetails = (LinearLayout) rootView.findViewById(id);
      if (layoutDetails == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      LinearLayout layoutRoot = (LinearLayout) rootView.findViewById(id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.mProgressView;
      LottieAnimationView mProgressView = (LottieAnimationView) rootView.findViewById(id);
      if (mProgressView == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      AppCompatTextView txtDescription = (AppCompatTextView) rootView.findViewById(id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatAutoCompleteTextView txtTitle = (AppCompatAutoCompleteTextView) rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new ActivitySplashBinding((RelativeLayout) rootView, btnLetsStart, btnUpdate,
          layoutDetails, layoutRoot, mProgressView, txtDescription, txtTitle);
    }
    // getResourceName returns the full name, so a missing btnUpdate gives a message ending in
    // :id/btnUpdate after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
