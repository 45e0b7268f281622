/*
 * Binds the activity_call layout by looking up two FrameLayout containers and two WebRTC
 * SurfaceViewRenderer surfaces under the root. It keeps them with the root in a holder whose
 * fields never change. inflate builds the tree and routes through bind, and every field here is a
 * direct view reference with no nested binding.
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

import org.webrtc.SurfaceViewRenderer;

public final class ActivityCallBinding implements ViewBinding {
  /**
   * Must be a FrameLayout, because bind casts the passed view to that type when it builds the
   * instance.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout callFragmentContainer;

  /**
   * Only the reference is kept; this class does no renderer setup, so any initialisation of the
   * surface is left to whoever holds the binding.
   */
  @NonNull
  public final SurfaceViewRenderer fullscreenVideoView;

  @NonNull
  public final FrameLayout hudFragmentContainer;

  @NonNull
  public final SurfaceViewRenderer pipVideoView;

  /**
   * Private, and reached only from bind after all four lookups have returned non-null views.
   */
  private ActivityCallBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout callFragmentContainer, @NonNull SurfaceViewRenderer fullscreenVideoView,
      @NonNull FrameLayout hudFragmentContainer, @NonNull SurfaceViewRenderer pipVideoView) {
    this.rootView = rootView;
    this.callFragmentContainer = callFragmentContainer;
    this.fullscreenVideoView = fullscreenVideoView;
    this.hudFragmentContainer = hudFragmentContainer;
    this.pipVideoView = pipVideoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the result is a detached tree without
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never attaches during inflation. The addView
    // call below does that, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The ids are checked in the order call_fragment_container, fullscreen_video_view,
    // hud_fragment_container, pip_video_view. If both video views are absent, only
    // fullscreen_video_view is named.
    missingId: {
      id = R.id.call_fragment_container;
      FrameLayout callFragmentContainer = (FrameLayout) rootView.findViewById(id);
      if (callFragmentContainer == null) {
        break missingId;
      }

      id = R.id.fullscreen_video_view;
      // The cast fails with ClassCastException if fullscreen_video_view is some other view class
      // in the layout.
      SurfaceViewRenderer fullscreenVideoView = (SurfaceViewRenderer) rootView.findViewById(id);
      if (fullscreenVideoView == null) {
        break missingId;
      }

      id = R.id.hud_fragment_container;
      FrameLayout hudFragmentContainer = (FrameLayout) rootView.findViewById(id);
      if (hudFragmentContainer == null) {
        break missingId;
      }

      id = R.id.pip_video_view;
      SurfaceViewRenderer pipVideoView = (SurfaceViewRenderer) rootView.findViewById(id);
      if (pipVideoView == null) {
        break missingId;
      }

      return new ActivityCallBinding((FrameLayout) rootView, callFragmentContainer,
          fullscreenVideoView, hudFragmentContainer, pipVideoView);
    }
    // The resource name keeps the underscore id as written in the layout, for example
    // ":id/pip_video_view", not the camel-case field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
