/*
 * Binds the activity_advice layout, which holds one banner ad include and two native ad includes.
 * Each include is found by id and wrapped in its own binding class. inflate inflates without
 * attaching, adds the root to the parent when asked, and calls bind. bind throws a
 * NullPointerException naming the first id it cannot find.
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

public final class ActivityAdviceBinding implements ViewBinding {
  /**
   * Cast to LinearLayout in bind, so the layout's top element has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdsBannerBinding bannerAds;

  @NonNull
  public final AdsNativeBinding nativeAds1;

  @NonNull
  public final AdsNativeBinding nativeAds2;

  private ActivityAdviceBinding(@NonNull LinearLayout rootView, @NonNull AdsBannerBinding bannerAds,
      @NonNull AdsNativeBinding nativeAds1, @NonNull AdsNativeBinding nativeAds2) {
    this.rootView = rootView;
    this.bannerAds = bannerAds;
    this.nativeAds1 = nativeAds1;
    this.nativeAds2 = nativeAds2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attaching here keeps the inflater's result as the layout root for bind.
    View root = inflater.inflate(R.layout.activity_advice, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdviceBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a break reports the view that was missing.
    int id;
    missingId: {
      id = R.id.bannerAds;
      View bannerAds = rootView.findViewById(id);
      if (bannerAds == null) {
        break missingId;
      }
      AdsBannerBinding bannerAds1 = AdsBannerBinding.bind(bannerAds);

      id = R.id.nativeAds1;
      View nativeAds1 = rootView.findViewById(id);
      if (nativeAds1 == null) {
        break missingId;
      }
      // Both native ad includes use the same binding class but are found by different ids,
      // nativeAds1 and nativeAds2.
      AdsNativeBinding nativeAds11 = AdsNativeBinding.bind(nativeAds1);

      id = R.id.nativeAds2;
      View nativeAds2 = rootView.findViewById(id);
      if (nativeAds2 == null) {
        break missingId;
      }
      AdsNativeBinding nativeAds21 = AdsNativeBinding.bind(nativeAds2);

      return new ActivityAdviceBinding((LinearLayout) rootView, bannerAds1, nativeAds11,
          nativeAds21);
    }
    // The numeric id is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
