/*
 * Binds the activity_chat layout, whose root is a LinearLayoutCompat. bind checks five required
 * children in a fixed order: the bannerAds include, wrapped in an AdsBannerBinding, then a
 * ListView, a Lottie animation view, a LinearLayout and a ProgressBar. It then builds a holder
 * with fields that never change. inflate creates the tree and passes its root to bind, and a
 * missing view raises NullPointerException naming its id.
 */
package com.lorvavel.freelivertalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvavel.freelivertalk.R;

public final class ActivityChatBinding implements ViewBinding {
  /**
   * bind casts the supplied root to LinearLayoutCompat, so a layout with a different root type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Nested binding over the included banner layout; its inner views are read through this object
   * rather than through the fields here.
   */
  @NonNull
  public final AdsBannerBinding bannerAds;

  @NonNull
  public final ListView chatListview;

  @NonNull
  public final LottieAnimationView mProgressView;

  @NonNull
  public final LinearLayout noUserInChtlist;

  @NonNull
  public final ProgressBar progUser;

  /**
   * Private; the only caller is bind, after all five lookups have succeeded.
   */
  private ActivityChatBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AdsBannerBinding bannerAds, @NonNull ListView chatListview,
      @NonNull LottieAnimationView mProgressView, @NonNull LinearLayout noUserInChtlist,
      @NonNull ProgressBar progUser) {
    this.rootView = rootView;
    this.bannerAds = bannerAds;
    this.chatListview = chatListview;
    this.mProgressView = mProgressView;
    this.noUserInChtlist = noUserInChtlist;
    this.progUser = progUser;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done separately below and dereferences
    // parent, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id in id before the lookup, so whichever step breaks out leaves exactly
    // that view's id behind for the error message.
    missingId: {
      View bannerAds;
      id = R.id.bannerAds;
      bannerAds = rootView.findViewById(id);
      if (bannerAds == null) {
        break missingId;
      }
      // Only runs once bannerAds is found; the nested bind is given the include's root view.
      AdsBannerBinding binding_bannerAds = AdsBannerBinding.bind(bannerAds);

      id = R.id.chatListview;
      ListView chatListview = (ListView) rootView.findViewById(id);
      if (chatListview == null) {
        break missingId;
      }

      id = R.id.mProgressView;
      LottieAnimationView mProgressView = (LottieAnimationView) rootView.findViewById(id);
      if (mProgressView == null) {
        break missingId;
      }

      // The layout id is no_user_inChtlist while the field is noUserInChtlist. An error message
      // uses the layout id, not the field name.
      id = R.id.no_user_inChtlist;
      LinearLayout noUserInChtlist = (LinearLayout) rootView.findViewById(id);
      if (noUserInChtlist == null) {
        break missingId;
      }

      id = R.id.prog_user;
      // The cast throws ClassCastException if prog_user is not a ProgressBar.
      ProgressBar progUser = (ProgressBar) rootView.findViewById(id);
      if (progUser == null) {
        break missingId;
      }

      return new ActivityChatBinding((LinearLayoutCompat) rootView, binding_bannerAds, chatListview,
          mProgressView, noUserInChtlist, progUser);
    }
    // For a missing prog_user, getResourceName yields a name of the form package:id/prog_user,
    // which is appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
