/*
 * Holds typed references to the user chat screen views: a message ListView, a user image, a Lottie
 * progress view, an edit text, two title text views and a ScrollView. They sit under a
 * LinearLayoutCompat root that doubles as layoutRoot. inflate builds the tree from
 * R.layout.activity_user_chatting and passes it to bind, which resolves each child by ID once and
 * throws on the first one absent.
 */
package com.lorvavel.freelivertalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvavel.freelivertalk.R;

public final class ActivityUserChattingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ListView chatListview;

  @NonNull
  public final AppCompatImageView imgUser;

  @NonNull
  public final LinearLayoutCompat layoutRoot;

  @NonNull
  public final LottieAnimationView mProgressView;

  @NonNull
  public final AppCompatEditText myEditText;

  @NonNull
  public final AppCompatTextView unmCoutryTitle;

  @NonNull
  public final AppCompatTextView unmTitle;

  @NonNull
  public final ScrollView whenchatempty;

  private ActivityUserChattingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ListView chatListview, @NonNull AppCompatImageView imgUser,
      @NonNull LinearLayoutCompat layoutRoot, @NonNull LottieAnimationView mProgressView,
      @NonNull AppCompatEditText myEditText, @NonNull AppCompatTextView unmCoutryTitle,
      @NonNull AppCompatTextView unmTitle, @NonNull ScrollView whenchatempty) {
    this.rootView = rootView;
    this.chatListview = chatListview;
    this.imgUser = imgUser;
    this.layoutRoot = layoutRoot;
    this.mProgressView = mProgressView;
    this.myEditText = myEditText;
    this.unmCoutryTitle = unmCoutryTitle;
    this.unmTitle = unmTitle;
    this.whenchatempty = whenchatempty;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserChattingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserChattingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends LayoutParams. The attach happens afterwards by hand, so bind receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_user_chatting, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserChattingBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id holding that view's ID. It skips
    // the construction and reaches the throw below.
    missingId: {
      id = R.id.chatListview;
      // findViewById searches rootView and its descendants; a match of another class fails the
      // cast with ClassCastException.
      ListView chatListview = (ListView) rootView.findViewById(id);
      if (chatListview == null) {
        break missingId;
      }

      id = R.id.img_user;
      AppCompatImageView imgUser = (AppCompatImageView) rootView.findViewById(id);
      if (imgUser == null) {
        break missingId;
      }

      // The root view itself is the layoutRoot view
      LinearLayoutCompat layoutRoot = (LinearLayoutCompat) rootView;

      // Because of the cast above, a root that is not a LinearLayoutCompat fails before any
      // further lookup, and layoutRoot and getRoot() return the same object.
      id = R.id.mProgressView;
      LottieAnimationView mProgressView = (LottieAnimationView) rootView.findViewById(id);
      if (mProgressView == null) {
        break missingId;
      }

      id = R.id.myEditText;
      AppCompatEditText myEditText = (AppCompatEditText) rootView.findViewById(id);
      if (myEditText == null) {
        break missingId;
      }

      id = R.id.unm_coutry_title;
      AppCompatTextView unmCoutryTitle = (AppCompatTextView) rootView.findViewById(id);
      if (unmCoutryTitle == null) {
        break missingId;
      }

      id = R.id.unm_title;
      AppCompatTextView unmTitle = (AppCompatTextView) rootView.findViewById(id);
      if (unmTitle == null) {
        break missingId;
      }

      id = R.id.whenchatempty;
      ScrollView whenchatempty = (ScrollView) rootView.findViewById(id);
      if (whenchatempty == null) {
        break missingId;
      }

      // rootView is cast a second time here and passed alongside layoutRoot, so both constructor
      // arguments are one view.
      return new ActivityUserChattingBinding((LinearLayoutCompat) rootView, chatListview, imgUser,
          layoutRoot, mProgressView, myEditText, unmCoutryTitle, unmTitle, whenchatempty);
    }
    // For example, without whenchatempty in the layout the message ends in :id/whenchatempty after
    // the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
