/*
 * Binds the activity_main layout with its single bannerAds include. bind finds the include, wraps
 * it in an AdsBannerBinding and pairs it with the LinearLayout root, and inflate creates the view
 * tree and routes it through bind.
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

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdsBannerBinding bannerAds;

  /**
   * Private, so the holder is created only by bind with both references already non-null.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull AdsBannerBinding bannerAds) {
    this.rootView = rootView;
    this.bannerAds = bannerAds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching yield a detached root with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching is requested, since addView below
    // performs the attach; that call needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only one view is required here, so the block can only be left with id equal to
    // R.id.bannerAds.
    missingId: {
      View bannerAds;
      id = R.id.bannerAds;
      bannerAds = rootView.findViewById(id);
      if (bannerAds == null) {
        break missingId;
      }
      AdsBannerBinding binding_bannerAds = AdsBannerBinding.bind(bannerAds);

      // The root is cast to LinearLayout; a different root type fails with ClassCastException.
      return new ActivityMainBinding((LinearLayout) rootView, binding_bannerAds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
