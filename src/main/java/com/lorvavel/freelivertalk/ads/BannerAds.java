/*
 * Shows a single banner ad inside a caller's FrameLayout, using AdMob or Facebook according to
 * stored preferences, and switches once to the other network if the first one cannot load. show
 * picks the first network and sets the shared isAlternet flag. LoadAdmob and LoadFb each add an ad
 * view to the layout, request an ad, and make the layout visible when the ad loads. When their
 * network fails or is disabled, each loader calls the other one only if the flag is still set, and
 * clears the flag before that hand-off. Clearing first limits each show call to one switch, so the
 * two loaders cannot keep calling each other.
 */
package com.lorvavel.freelivertalk.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.preference.PowerPreference;

public class BannerAds {

    /**
     * Every setting is read once, when the class is first initialized, so later changes to the
     * preferences are not seen here.
     */
    private static String priority = PowerPreference.getDefaultFile().getString("ads");
    private static String unitIdAdMob =  PowerPreference.getDefaultFile().getString("banner");
    private static String unitIdFb =  PowerPreference.getDefaultFile().getString("bannerFb");
    private static boolean isEnableAdMob =  PowerPreference.getDefaultFile().getBoolean("enableAdMob");
    private static boolean isEnableFb =  PowerPreference.getDefaultFile().getBoolean("enableFb");
    /**
     * Shared by both loaders and by every show call; true means one switch to the other network is
     * still allowed.
     */
    private static boolean isAlternet = false;

    /**
     * Adds the AdMob view to the layout before checking whether AdMob is enabled, so the view is
     * placed even when no request is made.
     */
    private static void LoadAdmob(Activity activity, FrameLayout bannerLayout) {
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
        bannerLayout.addView(adView);
        adView.setAdSize(AdSize.SMART_BANNER);
        if (isEnableAdMob && !unitIdAdMob.equalsIgnoreCase("")) {
            adView.setAdUnitId(unitIdAdMob);
            Log.e("Banner", "LoadA : " + unitIdAdMob);
            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    // Codes 0 to 3 are logged by name, and any other code is logged as its number.
                    if (i == 3) {
                        Log.w("Banner", "Error : NO FILL");
                    } else if (i == 0) {
                        Log.w("Banner", "Error : INTERNAL ERROR");
                    } else if (i == 1) {
                        Log.w("Banner", "Error : INVALID REQUEST");
                    } else if (i == 2) {
                        Log.w("Banner", "Error : NETWORK ERROR");
                    } else {
                        Log.w("Banner", "Error : " + i);
                    }
                    // Example: priority "A" and AdMob reports no fill. The flag is still true from
                    // show, so it is cleared and LoadFb runs. If Facebook then fails too, the flag
                    // is false and nothing more is tried.
                    if (isAlternet) {
                        isAlternet = false;
                        LoadFb(activity, bannerLayout);
                    }
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("Banner", "Loaded AdMob");
                    // This is the only place the layout becomes visible; nothing in this class
                    // hides it on failure.
                    bannerLayout.setVisibility(View.VISIBLE);
                }
            });

        } else {
            // Reached when AdMob is disabled or its unit id is empty; the one-time switch still
            // depends on the flag.
            Log.e("Banner", "AlterF");
            if (isAlternet) {
                isAlternet = false;
                LoadFb(activity, bannerLayout);
            }
            Log.w("CheckStatus", "Not ad Display banner bz Stop.");
        }
    }

    private static void LoadFb(Activity activity, FrameLayout bannerLayout) {
        // Unlike LoadAdmob, the Facebook view is created and added only when the network is
        // enabled and has a unit id.
        if (isEnableFb && !unitIdFb.equalsIgnoreCase("")) {
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, unitIdFb, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            Log.e("Banner", "LoadF : " + unitIdFb);
            // Add the ad view to your activity layout
            bannerLayout.addView(adView);
            // Create an ad listener to get banner ad events.
            com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("Banner", "Error : " + adError.getErrorMessage());
                    // The same one-time hand-off as the AdMob failure path, in the other
                    // direction.
                    if (isAlternet) {
                        isAlternet = false;
                        LoadAdmob(activity, bannerLayout);
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.e("Banner", "Loaded FB");
                    bannerLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };
            // Request an ad
            adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
        } else {
            Log.e("Banner", "AlterA");
            if (isAlternet) {
                isAlternet = false;
                LoadAdmob(activity, bannerLayout);
            }
            Log.w("CheckStatus", "Not fb Display banner bz Stop.");
        }
    }

    public static void show(Activity activity, FrameLayout bannerLayout) {
        // Priority "A" (case ignored) starts with AdMob, but only if AdMob is enabled. Any other
        // priority, or AdMob disabled, falls through to Facebook if that network is enabled.
        if (priority.equalsIgnoreCase("A") && isEnableAdMob) {
            // Allows one switch for this request before the first load starts.
            isAlternet = true;
            LoadAdmob(activity, bannerLayout);
        } else if (isEnableFb) {
            isAlternet = true;
            LoadFb(activity, bannerLayout);
        } else {
            Log.w("CheckStatus", "both banner stop!!");
        }
    }
}
