/*
 * Puts one native ad into a caller's FrameLayout, from AdMob or from Facebook Audience Network
 * depending on which entry point is called. Each loader skips its network when that network is
 * disabled or has an empty unit id. Otherwise it requests an ad asynchronously and, when the ad
 * arrives, fills a network-specific binding from it. On a skip or a failed load, each loader calls
 * the other one. The shared static isAlternet flag lets that hand-off happen at most once, and
 * nothing in this class sets the flag back to false.
 */
package com.lorvavel.freelivertalk.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.lorvavel.freelivertalk.databinding.NativeAdmobBinding;
import com.lorvavel.freelivertalk.databinding.NativeFbBinding;
import com.lorvavel.freelivertalk.databinding.NativeLayoutBinding;
import com.preference.PowerPreference;

/**
 * Ad settings are read once from the default preference file when the class loads, as in
 * BannerAds. A loaded ad replaces the container's views and makes the container visible.
 */
public class NativeAds {

    /**
     * Static initializers, so these four values are taken when the class is first used, and a
     * later preference change is not seen by this class in the same process.
     */
    private static String unitIdAdMob = PowerPreference.getDefaultFile().getString("native");
    private static String unitIdFb = PowerPreference.getDefaultFile().getString("nativeFb");
    private static boolean isEnableAdMob = PowerPreference.getDefaultFile().getBoolean("enableAdMob");
    private static boolean isEnableFb = PowerPreference.getDefaultFile().getBoolean("enableFb");
    /**
     * True once a failed load has fallen back to the other network. The screens set it false
     * before each load, so a failure falls back once and a second failure does not bounce back.
     */
    public static boolean isAlternet;

    public static void LoadAdMob(Activity activity, FrameLayout nativeLayout) {
        // An empty unit id is treated like a disabled network and goes to the fallback branch
        // without sending any request.
        if (isEnableAdMob && !unitIdAdMob.equalsIgnoreCase("")) {
            Log.e("Native", "LoadA : " + unitIdAdMob);
            AdLoader adLoader = new AdLoader.Builder(activity, unitIdAdMob)
                    .forUnifiedNativeAd(unifiedNativeAd -> {
                        Log.e("Native", "Loaded AdMob");
                        NativeAdmobBinding binding = NativeAdmobBinding.inflate(activity.getLayoutInflater());
                        binding.adHeadline.setText(unifiedNativeAd.getHeadline());
                        binding.adBody.setText(unifiedNativeAd.getBody());
                        binding.adCallToAction.setText(unifiedNativeAd.getCallToAction());
                        binding.getRoot().setNativeAd(unifiedNativeAd);
                        // Clearing first keeps a single ad in the container if the same layout is
                        // loaded more than once.
                        nativeLayout.removeAllViews();
                        nativeLayout.addView(binding.getRoot());
                        nativeLayout.setVisibility(View.VISIBLE);
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            // AdMob reports code 3 when the request succeeded but no ad was
                            // available.
                            Log.w("Native", i == 3 ? "Error : NO FILL" : "Error : " + i);
                            // Example with the flag cleared by the caller: AdMob fails, the flag
                            // becomes true and LoadFB runs; if Facebook then fails too, its
                            // onError sees true and stops instead of calling LoadAdMob again.
                            if (!isAlternet) {
                                isAlternet = true;
                                LoadFB(activity, nativeLayout);
                            }
                        }
                    }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            Log.e("Native", "AlterF");
            if (!isAlternet) {
                isAlternet = true;
                LoadFB(activity, nativeLayout);
            }
            // Logged whether or not the fallback ran.
            Log.w("CheckStatus", "Not ad Display native bz Stop.");
        }
    }

    public static void LoadFB(Activity activity, FrameLayout nativeLayout) {
        if (isEnableFb && !unitIdFb.equalsIgnoreCase("")) {
            // A new NativeAd is made on each call; the listener below reads its text from this
            // same instance once it has loaded.
            NativeAd nativeAd = new NativeAd(activity, unitIdFb);
            Log.e("Native", "LoadF : " + unitIdFb);
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("Native", "Error : " + adError.getErrorMessage());
                    if (!isAlternet) {
                        isAlternet = true;
                        LoadAdMob(activity, nativeLayout);
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.e("Native", "Loaded FB");
                    NativeLayoutBinding layoutBinding = NativeLayoutBinding.inflate(activity.getLayoutInflater());
                    // The Facebook card is inflated straight into the outer layout's
                    // nativeAdContain, so it is the outer root, not this binding's root, that goes
                    // into the container.
                    NativeFbBinding binding = NativeFbBinding.inflate(activity.getLayoutInflater(), layoutBinding.nativeAdContain, true);
                    binding.nativeAdTitle.setText(nativeAd.getAdvertiserName());
                    binding.nativeAdBody.setText(nativeAd.getAdBodyText());
                    binding.nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    binding.nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    binding.nativeAdSponsoredLabel.setText(nativeAd.getSponsoredTranslation());
                    // Makes the card's root respond to clicks and lets the SDK render the media
                    // and the icon into the two given views.
                    nativeAd.registerViewForInteraction(binding.getRoot(), binding.nativeAdMedia, binding.nativeAdIcon);
                    nativeLayout.removeAllViews();
                    nativeLayout.addView(layoutBinding.getRoot());
                    nativeLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
        } else {
            Log.e("Native", "AlterA");
            if (!isAlternet) {
                isAlternet = true;
                LoadAdMob(activity, nativeLayout);
            }
            Log.w("CheckStatus", "Not fb Display native bz Stop.");
        }
    }
}
