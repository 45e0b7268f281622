/*
 * Binds the video chat screen under a LinearLayoutCompat root. Its only referenced view is the
 * included native ad container, exposed as a nested AdsNativeBinding. bind looks the container up
 * by ID and hands it to AdsNativeBinding.bind; if it is absent, bind throws naming nativeAds.
 */
package com.lorvavel.freelivertalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lorvavel.freelivertalk.R;

public final class ActivityVideoChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AdsNativeBinding nativeAds;

  private ActivityVideoChatBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AdsNativeBinding nativeAds) {
    this.rootView = rootView;
    this.nativeAds = nativeAds;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nativeAds;
      // Kept as a plain View, since AdsNativeBinding.bind casts it to FrameLayout itself.
      View nativeAds = rootView.findViewById(id);
      if (nativeAds == null) {
        break missingId;
      }
      // Reached only when the lookup succeeded, so the nested bind never gets null.
      AdsNativeBinding binding_nativeAds = AdsNativeBinding.bind(nativeAds);

      // A root that is not a LinearLayoutCompat fails here with ClassCastException.
      return new ActivityVideoChatBinding((LinearLayoutCompat) rootView, binding_nativeAds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
