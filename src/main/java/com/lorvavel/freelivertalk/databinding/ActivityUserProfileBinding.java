/*
 * Holds typed references to the user profile screen views under a LinearLayoutCompat root. These
 * are image views, a country row and its text, a flag, a TextFieldBoxes with its ExtendedEditText,
 * and a nested AdsBannerBinding for the included banner. inflate builds the tree from
 * R.layout.activity_user_profile and passes it to bind. bind resolves each view once, binds the
 * banner through AdsBannerBinding.bind, and throws on the first view absent.
 */
package com.lorvavel.freelivertalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lorvavel.freelivertalk.R;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

public final class ActivityUserProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ImgStart;

  /**
   * A binding rather than a view. The banner's FrameLayout is reached through bannerAds.getRoot()
   * or bannerAds.bannerContainer, which are the same object.
   */
  @NonNull
  public final AdsBannerBinding bannerAds;

  @NonNull
  public final AppCompatTextView counrty;

  @NonNull
  public final LinearLayout country;

  @NonNull
  public final AppCompatImageView flag;

  @NonNull
  public final AppCompatImageView imgFemale;

  @NonNull
  public final AppCompatImageView imgMale;

  @NonNull
  public final TextFieldBoxes textFieldBoxes;

  @NonNull
  public final ExtendedEditText userName;

  private ActivityUserProfileBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ImgStart, @NonNull AdsBannerBinding bannerAds,
      @NonNull AppCompatTextView counrty, @NonNull LinearLayout country,
      @NonNull AppCompatImageView flag, @NonNull AppCompatImageView imgFemale,
      @NonNull AppCompatImageView imgMale, @NonNull TextFieldBoxes textFieldBoxes,
      @NonNull ExtendedEditText userName) {
    this.rootView = rootView;
    this.ImgStart = ImgStart;
    this.bannerAds = bannerAds;
    this.counrty = counrty;
    this.country = country;
    this.flag = flag;
    this.imgFemale = imgFemale;
    this.imgMale = imgMale;
    this.textFieldBoxes = textFieldBoxes;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so parent only lends LayoutParams; attachToParent true then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, each saving its ID in id first. A null result breaks out of this
    // block to the throw, so later views are never looked up.
    missingId: {
      id = R.id.Img_start;
      // A match with another class fails the cast with ClassCastException rather than the null
      // check.
      AppCompatImageView ImgStart = (AppCompatImageView) rootView.findViewById(id);
      if (ImgStart == null) {
        break missingId;
      }

      id = R.id.bannerAds;
      // Fetched as a plain View because AdsBannerBinding.bind does the typing. It casts this view
      // to FrameLayout, so a banner root of any other class fails there.
      View bannerAds = rootView.findViewById(id);
      if (bannerAds == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null.
      AdsBannerBinding binding_bannerAds = AdsBannerBinding.bind(bannerAds);

      id = R.id.counrty;
      AppCompatTextView counrty = (AppCompatTextView) rootView.findViewById(id);
      if (counrty == null) {
        break missingId;
      }

      id = R.id.country;
      LinearLayout country = (LinearLayout) rootView.findViewById(id);
      if (country == null) {
        break missingId;
      }

      id = R.id.flag;
      AppCompatImageView flag = (AppCompatImageView) rootView.findViewById(id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.img_female;
      AppCompatImageView imgFemale = (AppCompatImageView) rootView.findViewById(id);
      if (imgFemale == null) {
        break missingId;
      }

      id = R.id.img_male;
      AppCompatImageView imgMale = (AppCompatImageView) rootView.findViewById(id);
      if (imgMale == null) {
        break missingId;
      }

      id = R.id.text_field_boxes;
      TextFieldBoxes textFieldBoxes = (TextFieldBoxes) rootView.findViewById(id);
      if (textFieldBoxes == null) {
        break missingId;
      }

      id = R.id.user_name;
      ExtendedEditText userName = (ExtendedEditText) rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat fails this cast with ClassCastException, after all
      // lookups have passed.
      return new ActivityUserProfileBinding((LinearLayoutCompat) rootView, ImgStart,
          binding_bannerAds, counrty, country, flag, imgFemale, imgMale, textFieldBoxes, userName);
    }
    // For example, a layout missing user_name gives a message ending in :id/user_name after the
    // package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
