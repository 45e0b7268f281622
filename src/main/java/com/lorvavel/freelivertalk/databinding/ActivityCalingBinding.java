/*
 * Binds the activity_caling layout to typed view references. inflate builds the view tree and
 * hands its root to bind. bind looks up six required children by id, casts each one to its widget
 * type and wraps the bannerAds include in an AdsBannerBinding. It then stores them with the root
 * in one object whose fields never change, so callers read the public fields and pass getRoot() to
 * the screen.
 */
package com.lorvavel.freelivertalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvavel.freelivertalk.R;

public final class ActivityCalingBinding implements ViewBinding {
  /**
   * This is the view given to bind. The constructor call in bind casts it to LinearLayout, so a
   * layout whose root is another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding for the included banner layout rather than a bare View, so the
   * include's own children are reached through it.
   */
  @NonNull
  public final AdsBannerBinding bannerAds;

  @NonNull
  public final AppCompatButton btnMakeCall;

  @NonNull
  public final LinearLayout layoutCallWaiting;

  @NonNull
  public final LottieAnimationView mProgressView;

  @NonNull
  public final AppCompatTextView txtSecond;

  @NonNull
  public final AppCompatTextView txtTerms;

  /**
   * Private, so an instance exists only after bind has found every required view.
   */
  private ActivityCalingBinding(@NonNull LinearLayout rootView, @NonNull AdsBannerBinding bannerAds,
      @NonNull AppCompatButton btnMakeCall, @NonNull LinearLayout layoutCallWaiting,
      @NonNull LottieAnimationView mProgressView, @NonNull AppCompatTextView txtSecond,
      @NonNull AppCompatTextView txtTerms) {
    this.rootView = rootView;
    this.bannerAds = bannerAds;
    this.btnMakeCall = btnMakeCall;
    this.layoutCallWaiting = layoutCallWaiting;
    this.mProgressView = mProgressView;
    this.txtSecond = txtSecond;
    this.txtTerms = txtTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and false, so the root gets no layout
    // params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the root, while false keeps inflate from
    // attaching it. Attaching happens just below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_caling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in this fixed order and stop at the first null. When several views are absent,
    // only the earliest in this order is reported.
    missingId: {
      View bannerAds;
      id = R.id.bannerAds;
      bannerAds = rootView.findViewById(id);
      if (bannerAds == null) {
        break missingId;
      }
      // Reached only once the include's root exists; that root, not rootView, is what the nested
      // bind receives.
      AdsBannerBinding binding_bannerAds = AdsBannerBinding.bind(bannerAds);

      id = R.id.btnMakeCall;
      // findViewById searches rootView and its descendants. The cast throws ClassCastException,
      // which is not caught here, if the view with this id has another type.
      AppCompatButton btnMakeCall = (AppCompatButton) rootView.findViewById(id);
      if (btnMakeCall == null) {
        break missingId;
      }

      id = R.id.layoutCallWaiting;
      LinearLayout layoutCallWaiting = (LinearLayout) rootView.findViewById(id);
      if (layoutCallWaiting == null) {
        break missingId;
      }

      id = R.id.mProgressView;
      LottieAnimationView mProgressView = (LottieAnimationView) rootView.findViewById(id);
      if (mProgressView == null) {
        break missingId;
      }

      id = R.id.txtSecond;
      AppCompatTextView txtSecond = (AppCompatTextView) rootView.findViewById(id);
      if (txtSecond == null) {
        break missingId;
      }

      id = R.id.txtTerms;
      AppCompatTextView txtTerms = (AppCompatTextView) rootView.findViewById(id);
      if (txtTerms == null) {
        break missingId;
      }

      return new ActivityCalingBinding((LinearLayout) rootView, binding_bannerAds, btnMakeCall,
          layoutCallWaiting, mProgressView, txtSecond, txtTerms);
    }
    // Turns the numeric id into its resource name. For example, a missing btnMakeCall yields a
    // message ending in ":id/btnMakeCall".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
