/*
 * Binds the activity_advice_1 layout. It inflates the layout, looks up each required view by id,
 * and exposes them as final fields. The included banner and native ad layouts are wrapped in their
 * own binding classes. inflate always inflates without attaching, adds the root to the parent
 * itself when asked, and passes the view to bind. bind stops at the first id it cannot find and
 * throws a NullPointerException naming that resource, so a layout that drops or renames one of
 * these ids fails as soon as it is bound.
 */
package com.lorvavel.freelivertalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvavel.freelivertalk.R;

public final class ActivityAdvice1Binding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts it to LinearLayout, so the layout's top element must
   * be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdsBannerBinding bannerAds;

  @NonNull
  public final LinearLayout layoutInsideLove;

  @NonNull
  public final LinearLayout layoutLiveGirl;

  @NonNull
  public final LinearLayout layoutSexyGirl;

  @NonNull
  public final LinearLayout layoutVideoChat;

  @NonNull
  public final AdsNativeBinding nativeAds;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * Called only from bind after every lookup has succeeded, so none of these fields is null.
   */
  private ActivityAdvice1Binding(@NonNull LinearLayout rootView, @NonNull AdsBannerBinding bannerAds,
      @NonNull LinearLayout layoutInsideLove, @NonNull LinearLayout layoutLiveGirl,
      @NonNull LinearLayout layoutSexyGirl, @NonNull LinearLayout layoutVideoChat,
      @NonNull AdsNativeBinding nativeAds, @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.bannerAds = bannerAds;
    this.layoutInsideLove = layoutInsideLove;
    this.layoutLiveGirl = layoutLiveGirl;
    this.layoutSexyGirl = layoutSexyGirl;
    this.layoutVideoChat = layoutVideoChat;
    this.nativeAds = nativeAds;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvice1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned layout is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvice1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout's own root rather than the parent, so
    // bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_advice_1, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvice1Binding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id that could not be found.
    int id;
    // Labeled block: any break skips the return and falls through to the exception below.
    missingId: {
      id = R.id.bannerAds;
      View bannerAds = rootView.findViewById(id);
      if (bannerAds == null) {
        break missingId;
      }
      // The included banner layout is bound by its own binding class, which is stored in place of
      // the raw view.
      AdsBannerBinding bannerAds1 = AdsBannerBinding.bind(bannerAds);

      id = R.id.layoutInsideLove;
      LinearLayout layoutInsideLove = rootView.findViewById(id);
      if (layoutInsideLove == null) {
        break missingId;
      }

      id = R.id.layoutLiveGirl;
      LinearLayout layoutLiveGirl = rootView.findViewById(id);
      if (layoutLiveGirl == null) {
        break missingId;
      }

      id = R.id.layoutSexyGirl;
      LinearLayout layoutSexyGirl = rootView.findViewById(id);
      if (layoutSexyGirl == null) {
        break missingId;
      }

      id = R.id.layoutVideoChat;
      LinearLayout layoutVideoChat = rootView.findViewById(id);
      if (layoutVideoChat == null) {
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

      return new ActivityAdvice1Binding((LinearLayout) rootView, bannerAds1, layoutInsideLove,
          layoutLiveGirl, layoutSexyGirl, layoutVideoChat, nativeAds1, txtTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
