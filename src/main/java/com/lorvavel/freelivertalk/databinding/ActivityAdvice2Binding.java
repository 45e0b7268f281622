/*
 * Binds the activity_advice_2 layout. It inflates the layout, finds each required view by id, and
 * stores them in final fields, two of them as RelativeLayout. The included banner and native ad
 * layouts go through their own binding classes. inflate inflates without attaching, attaches the
 * root to the parent itself when asked, and then calls bind. bind checks the ids in a fixed order
 * and throws a NullPointerException naming the first one that is absent, so a missing id fails as
 * soon as the layout is bound.
 */
package com.lorvavel.freelivertalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvavel.freelivertalk.R;

public final class ActivityAdvice2Binding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's outermost element has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdsBannerBinding bannerAds;

  @NonNull
  public final LinearLayout layoutVLiveChat1;

  @NonNull
  public final RelativeLayout layoutVLiveChat2;

  @NonNull
  public final LinearLayout layoutVooV1;

  @NonNull
  public final RelativeLayout layoutVooV2;

  @NonNull
  public final AdsNativeBinding nativeAds;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * Only bind constructs this, after every view has been found, so each field is set and non-null.
   */
  private ActivityAdvice2Binding(@NonNull LinearLayout rootView, @NonNull AdsBannerBinding bannerAds,
      @NonNull LinearLayout layoutVLiveChat1, @NonNull RelativeLayout layoutVLiveChat2,
      @NonNull LinearLayout layoutVooV1, @NonNull RelativeLayout layoutVooV2,
      @NonNull AdsNativeBinding nativeAds, @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.bannerAds = bannerAds;
    this.layoutVLiveChat1 = layoutVLiveChat1;
    this.layoutVLiveChat2 = layoutVLiveChat2;
    this.layoutVooV1 = layoutVooV1;
    this.layoutVooV2 = layoutVooV2;
    this.nativeAds = nativeAds;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvice2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent; the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvice2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so its return value is the layout root; the parent is
    // handled below.
    View root = inflater.inflate(R.layout.activity_advice_2, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvice2Binding bind(@NonNull View rootView) {
    // Set just before each lookup, so a break leaves the id of the missing view for the error
    // message.
    int id;
    // Any break leaves this block early and reaches the throw below instead of the return.
    missingId: {
      id = R.id.bannerAds;
      View bannerAds = rootView.findViewById(id);
      if (bannerAds == null) {
        break missingId;
      }
      // The banner include is wrapped by its own binding class rather than kept as a plain view.
      AdsBannerBinding bannerAds1 = AdsBannerBinding.bind(bannerAds);

      id = R.id.layoutVLiveChat1;
      LinearLayout layoutVLiveChat1 = rootView.findViewById(id);
      if (layoutVLiveChat1 == null) {
        break missingId;
      }

      id = R.id.layoutVLiveChat2;
      // This view and layoutVooV2 are looked up as RelativeLayout, so the layout must declare them
      // with that type.
      RelativeLayout layoutVLiveChat2 = rootView.findViewById(id);
      if (layoutVLiveChat2 == null) {
        break missingId;
      }

      id = R.id.layoutVooV1;
      LinearLayout layoutVooV1 = rootView.findViewById(id);
      if (layoutVooV1 == null) {
        break missingId;
      }

      id = R.id.layoutVooV2;
      RelativeLayout layoutVooV2 = rootView.findViewById(id);
      if (layoutVooV2 == null) {
        break missingId;
      }

      id = R.id.nativeAds;
      View nativeAds = rootView.findViewById(id);
      if (nativeAds == null) {
        break missingId;
      }
      AdsNativeBinding nativeAds1 = AdsNativeBinding.bind(nativeAds);

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ActivityAdvice2Binding((LinearLayout) rootView, bannerAds1, layoutVLiveChat1,
          layoutVLiveChat2, layoutVooV1, layoutVooV2, nativeAds1, txtTitle);
    }
    // Converts the numeric id into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
