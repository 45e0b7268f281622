/*
 * Binds the activity_dating layout, which holds two included layouts and no plain widgets. bind
 * finds the bannerAds and nativeAds1 includes and wraps each in its own nested binding,
 * AdsBannerBinding and AdsNativeBinding. It stores both with the root. inflate builds the tree and
 * goes through bind.
 */
package com.lorvavel.freelivertalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvavel.freelivertalk.R;

public final class ActivityDatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdsBannerBinding bannerAds;

  /**
   * Nested binding for the native ad include; its child views are reached through this object.
   */
  @NonNull
  public final AdsNativeBinding nativeAds1;

  /**
   * Private; instances come only from bind once both includes are found.
   */
  private ActivityDatingBinding(@NonNull LinearLayout rootView, @NonNull AdsBannerBinding bannerAds,
      @NonNull AdsNativeBinding nativeAds1) {
    this.rootView = rootView;
    this.bannerAds = bannerAds;
    this.nativeAds1 = nativeAds1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching with addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_dating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDatingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // bannerAds is looked up and bound before nativeAds1 is searched for. If nativeAds1 is
    // missing, AdsBannerBinding.bind has already run before the exception.
    missingId: {
      View bannerAds;
      id = R.id.bannerAds;
      bannerAds = rootView.findViewById(id);
      if (bannerAds == null) {
        break missingId;
      }
      AdsBannerBinding binding_bannerAds = AdsBannerBinding.bind(bannerAds);

      View nativeAds1;
      id = R.id.nativeAds1;
      nativeAds1 = rootView.findViewById(id);
      if (nativeAds1 == null) {
        break missingId;
      }
      AdsNativeBinding binding_nativeAds1 = AdsNativeBinding.bind(nativeAds1);

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityDatingBinding((LinearLayout) rootView, binding_bannerAds,
          binding_nativeAds1);
    }
    // A missing native include gives a message ending in ":id/nativeAds1".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
