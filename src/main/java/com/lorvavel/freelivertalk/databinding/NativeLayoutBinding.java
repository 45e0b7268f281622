/*
 * Wraps the native_layout layout, whose root is a com.facebook.ads NativeAdLayout, and exposes
 * that root both through getRoot and as the nativeAdContain field. inflate creates the layout and
 * passes its root to bind. bind performs no child lookups, so its only failures are a null view or
 * a root of another type.
 */
package com.lorvavel.freelivertalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.ads.NativeAdLayout;
import com.lorvavel.freelivertalk.R;

public final class NativeLayoutBinding implements ViewBinding {
  @NonNull
  private final NativeAdLayout rootView;

  /**
   * The same object as the root: bind assigns the root view to both fields.
   */
  @NonNull
  public final NativeAdLayout nativeAdContain;

  private NativeLayoutBinding(@NonNull NativeAdLayout rootView,
      @NonNull NativeAdLayout nativeAdContain) {
    this.rootView = rootView;
    this.nativeAdContain = nativeAdContain;
  }

  @Override
  @NonNull
  public NativeAdLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.native_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeLayoutBinding bind(@NonNull View rootView) {
    // Unlike the other bindings, bind searches for no children, so the only check it can make is
    // on the root itself.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a NativeAdLayout, so the layout's top
    // element must be of that type.
    NativeAdLayout nativeAdContain = (NativeAdLayout) rootView;

    return new NativeLayoutBinding((NativeAdLayout) rootView, nativeAdContain);
  }
}
