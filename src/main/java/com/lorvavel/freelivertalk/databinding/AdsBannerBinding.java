/*
 * Binds the banner ad layout, whose root FrameLayout is itself the banner container, so no child
 * lookup takes place. inflate builds the tree from R.layout.ads_banner and passes it to bind.
 * ActivityUserProfileBinding.bind also calls bind on its included banner.
 */
package com.lorvavel.freelivertalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvavel.freelivertalk.R;

public final class AdsBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  private AdsBannerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bannerContainer) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ads_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsBannerBinding bind(@NonNull View rootView) {
    // Casting null succeeds silently, so this check is what keeps null out of the non-null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and bannerContainer end up as one object; a root that is not a FrameLayout fails
    // this cast with ClassCastException.
    FrameLayout bannerContainer = (FrameLayout) rootView;

    return new AdsBannerBinding((FrameLayout) rootView, bannerContainer);
  }
}
