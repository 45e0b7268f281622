/*
 * Binds the activity_serch_user layout, whose root is a LinearLayoutCompat. bind checks nine
 * required children in a fixed order, wraps the bannerAds include in an AdsBannerBinding and casts
 * the other eight to their widget types: three AppCompatTextViews, an image view, a Lottie view, a
 * FrameLayout, a LinearLayout and a button. Everything is stored in one holder whose fields never
 * change. inflate creates the tree and routes through bind. The first view not found raises
 * NullPointerException carrying its resource name.
 */
package com.lorvavel.freelivertalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvavel.freelivertalk.R;

public final class ActivitySerchUserBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayoutCompat, so the layout's root must be that type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Nested binding over the banner include; its inner views are reached through this object.
   */
  @NonNull
  public final AdsBannerBinding bannerAds;

  @NonNull
  public final AppCompatTextView info;

  /**
   * Found under the layout id not_online, which is the name any error message would use.
   */
  @NonNull
  public final AppCompatTextView notOnline;

  @NonNull
  public final AppCompatImageView rvcfg;

  @NonNull
  public final LottieAnimationView rvcloti;

  @NonNull
  public final FrameLayout searchbtninfd;

  @NonNull
  public final LinearLayout searchbutt;

  @NonNull
  public final AppCompatTextView searching;

  @NonNull
  public final AppCompatButton splashimage;

  /**
   * Private; the only path to an instance is bind, after all nine lookups have returned non-null
   * views.
   */
  private ActivitySerchUserBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AdsBannerBinding bannerAds, @NonNull AppCompatTextView info,
      @NonNull AppCompatTextView notOnline, @NonNull AppCompatImageView rvcfg,
      @NonNull LottieAnimationView rvcloti, @NonNull FrameLayout searchbtninfd,
      @NonNull LinearLayout searchbutt, @NonNull AppCompatTextView searching,
      @NonNull AppCompatButton splashimage) {
    this.rootView = rootView;
    this.bannerAds = bannerAds;
    this.info = info;
    this.notOnline = notOnline;
    this.rvcfg = rvcfg;
    this.rvcloti = rvcloti;
    this.searchbtninfd = searchbtninfd;
    this.searchbutt = searchbutt;
    this.searching = searching;
    this.splashimage = splashimage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySerchUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and false, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySerchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate receives parent for layout params but false for attaching. The attach is done by
    // addView below and fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.activity_serch_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySerchUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in this order and exit on the first null. With both searching and
    // splashimage absent, only searching is reported, since it is checked first.
    missingId: {
      View bannerAds;
      id = R.id.bannerAds;
      bannerAds = rootView.findViewById(id);
      if (bannerAds == null) {
        break missingId;
      }
      // The nested bind runs only after the include is found and takes the include's root view,
      // not rootView.
      AdsBannerBinding binding_bannerAds = AdsBannerBinding.bind(bannerAds);

      id = R.id.info;
      AppCompatTextView info = (AppCompatTextView) rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.not_online;
      AppCompatTextView notOnline = (AppCompatTextView) rootView.findViewById(id);
      if (notOnline == null) {
        break missingId;
      }

      id = R.id.rvcfg;
      // The cast throws ClassCastException if the view with id rvcfg is not an AppCompatImageView.
      AppCompatImageView rvcfg = (AppCompatImageView) rootView.findViewById(id);
      if (rvcfg == null) {
        break missingId;
      }

      id = R.id.rvcloti;
      LottieAnimationView rvcloti = (LottieAnimationView) rootView.findViewById(id);
      if (rvcloti == null) {
        break missingId;
      }

      id = R.id.searchbtninfd;
      // searchbtninfd must be a FrameLayout and searchbutt, checked next, a LinearLayout. A layout
      // that swaps these container types fails on a cast rather than on a null check.
      FrameLayout searchbtninfd = (FrameLayout) rootView.findViewById(id);
      if (searchbtninfd == null) {
        break missingId;
      }

      id = R.id.searchbutt;
      LinearLayout searchbutt = (LinearLayout) rootView.findViewById(id);
      if (searchbutt == null) {
        break missingId;
      }

      id = R.id.searching;
      AppCompatTextView searching = (AppCompatTextView) rootView.findViewById(id);
      if (searching == null) {
        break missingId;
      }

      id = R.id.splashimage;
      // splashimage is cast to AppCompatButton, so this id must name a button in the layout even
      // though nothing else here depends on its type.
      AppCompatButton splashimage = (AppCompatButton) rootView.findViewById(id);
      if (splashimage == null) {
        break missingId;
      }

      // All nine references are non-null at this point, since every null check above would have
      // left the block first.
      return new ActivitySerchUserBinding((LinearLayoutCompat) rootView, binding_bannerAds, info,
          notOnline, rvcfg, rvcloti, searchbtninfd, searchbutt, searching, splashimage);
    }
    // For example, if info is the first missing view, the message reads "Missing required view
    // with ID: " followed by a name of the form package:id/info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
