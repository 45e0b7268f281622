/*
 * Loads and shows full-screen interstitial ads from AdMob or Facebook, and holds display back
 * behind a cooldown whose length comes from preferences. The sendRequest methods create and
 * preload the ad objects. Callers then call show with the network to use. show stores the caller's
 * listener, and showAdMob or showFb either displays a loaded ad or calls closed(false) at once, so
 * the caller goes on without an ad. When a shown ad is dismissed, its listener preloads the next
 * one and calls closed(true), which notifies the caller and restarts the cooldown. All state is
 * static and shared by every caller.
 */
package com.lorvavel.freelivertalk.ads;

import android.app.Application;
import android.os.CountDownTimer;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.preference.PowerPreference;
import com.lorvavel.freelivertalk.App;

public class InterstitialAds {
    /**
     * Stays null until sendRequestForFB passes its enabled check; showFb treats null as a reason
     * to make a new request.
     */
    private static InterstitialAd FB_interstitialAd;
    /**
     * Kept in a field so reloads after a dismissal, and reloads in showFb, pass the same listener
     * again.
     */
    private static InterstitialAdListener interstitialAdListener;
    private static com.google.android.gms.ads.InterstitialAd admob_Interstitial;

    private static boolean isEnableAdMob = PowerPreference.getDefaultFile().getBoolean("enableAdMob");
    private static String unitIdAdMob = PowerPreference.getDefaultFile().getString("inters");

    private static boolean isEnableFb = PowerPreference.getDefaultFile().getBoolean("enableFb");
    private static String unitIdFb = PowerPreference.getDefaultFile().getString("intersFb");

    /**
     * Cooldown length in seconds, 10 by default; closed converts it to milliseconds.
     */
    private static long AdTime =  PowerPreference.getDefaultFile().getInt("second",10);
    /**
     * Starts false, so no ad is shown until a timer finishes or show is told to end a running
     * timer.
     */
    private static boolean isAdDisplay = false;

    /**
     * Set by show before any closed call can use it; close callbacks notify whichever listener the
     * latest show call stored.
     */
    private static onAdsListener onClickAdListener;
    private static CountDownTimer timer;

    /**
     * Replaces the stored timer with a new one that is not started. It ticks every second and sets
     * isAdDisplay to true when it ends; the caller must call start.
     */
    public static CountDownTimer Timer(long totalTime) {
        timer = new CountDownTimer(totalTime, 1000) {
            public void onTick(long millisUntilFinished) {
                Log.e("Interstitial", "remaining: " + millisUntilFinished / 1000);
            }

            public void onFinish() {
                isAdDisplay = true;
                Log.e("Interstitial", "now ads Show");
            }
        };
        return timer;
    }

    /**
     * The caller is always notified. Only a real dismissal (isClicked true) sets isAdDisplay to
     * false and starts the cooldown.
     */
    private static void closed(boolean isClicked) {
        Log.w("Interstitial", "closed()");
        onClickAdListener.onClosed();
        if (isClicked) {
            isAdDisplay = false;
            // With the default of 10 seconds this gives 10 * 1000 = 10000 ms, about ten one-second
            // ticks before isAdDisplay becomes true again.
            long time = (AdTime * 1000L);
            Log.w("setOnClosed", "Time : " + time);
            Timer(time).start();
        }
    }

    public static void sendRequestForAdMob(Application application) {
        if (isEnableAdMob && !unitIdAdMob.equalsIgnoreCase("")) {
            // Each call replaces any earlier AdMob instance with a new one and starts loading it.
            admob_Interstitial = new com.google.android.gms.ads.InterstitialAd(application);
            admob_Interstitial.setAdUnitId(unitIdAdMob);
            Log.e("Interstitial", "LoadA : " + unitIdAdMob);
            AdRequest adRequest = new AdRequest.Builder().build();
            admob_Interstitial.loadAd(adRequest);

            admob_Interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Log.e("Interstitial", "onClosed A ");
                    // Loads the next ad before notifying the caller, so the following show can
                    // find it ready.
                    admob_Interstitial.loadAd(new AdRequest.Builder().build());
                    closed(true);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    // Failures are only logged here and no retry is made; showAdMob reloads on its
                    // next call instead.
                    if (i == 3) {
                        Log.w("Interstitial", "Error : NO FILL");
                    } else if (i == 0) {
                        Log.w("Interstitial", "Error : INTERNAL ERROR");
                    } else if (i == 1) {
                        Log.w("Interstitial", "Error : INVALID REQUEST");
                    } else if (i == 2) {
                        Log.w("Interstitial", "Error : NETWORK ERROR");
                    } else {
                        Log.w("Interstitial", "Error : " + i);
                    }

                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });
        } else {
            Log.e("Interstitial", "Stop A");
        }
    }

    public static void sendRequestForFB(Application application) {
        if (isEnableFb && !unitIdFb.equalsIgnoreCase("")) {
            // Like the AdMob path, this replaces any earlier instance. The listener below is
            // stored so later reloads can reuse it.
            FB_interstitialAd = new InterstitialAd(application, unitIdFb);
            Log.e("Interstitial", "LoadF : " + unitIdFb);
            // Create listeners for the Interstitial Ad
            interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback
                    Log.e("Interstitial", "Interstitial ad displayed.");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    Log.e("Interstitial", "Interstitial ad dismissed.");
                    // Reloads with the same listener before closed(true) restarts the cooldown.
                    FB_interstitialAd.loadAd(FB_interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                    closed(true);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    Log.e("Interstitial", "Interstitial ad failed to load: " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                    Log.e("Interstitial", "Interstitial ad is loaded and ready to be displayed!");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                    Log.e("Interstitial", "Interstitial ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                    Log.e("Interstitial", "Interstitial ad impression logged!");
                }
            };
            FB_interstitialAd.loadAd(
                    FB_interstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());
        } else {
            Log.e("Interstitial", "Stop F");
        }
    }

    public static void show(boolean isTimerStop, onAdsListener clickAdListener, boolean isAdMob) {
        // A true isTimerStop ends a running cooldown early: onFinish is called directly to set
        // isAdDisplay, and cancel drops the remaining ticks. With no timer yet, isAdDisplay keeps
        // its current value.
        if (isTimerStop) {
            if (timer != null) {
                timer.onFinish();
                timer.cancel();
                isAdDisplay = true;
            }
        }
        // Stored before showing, so both the dismissal callback and every closed call reach this
        // caller.
        onClickAdListener = clickAdListener;
        if (isAdMob) {
            showAdMob();
        } else {
            showFb();
        }
    }

    private static void showAdMob() {
        // With isAdDisplay true there are three outcomes. No instance: request one and skip. Not
        // loaded yet: reload and skip. Loaded: show it, and onAdClosed calls closed(true) later.
        if (isAdDisplay) {
            if (admob_Interstitial == null) {
                Log.w("Interstitial", "null reRequestA");
                sendRequestForAdMob(App.getInstance());
                closed(false);
            } else if (!admob_Interstitial.isLoaded()) {
                admob_Interstitial.loadAd(new AdRequest.Builder().build());
                closed(false);
            } else {
                Log.w("Interstitial", "ShowA");
                admob_Interstitial.show();
            }
        } else {
            // During the cooldown the caller is told the ad is done, nothing is shown, and the
            // cooldown is not restarted.
            closed(false);
        }
    }

    private static void showFb() {
        if (isAdDisplay) {
            // Set before each attempt so the SDK reports integration errors through the listener's
            // onError.
            AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);
            if (FB_interstitialAd == null) {
                Log.w("Interstitial", "null reRequestFb");
                sendRequestForFB(App.getInstance());
                closed(false);
            } else if (!FB_interstitialAd.isAdLoaded()) {
                FB_interstitialAd.loadAd(
                        FB_interstitialAd.buildLoadAdConfig()
                                .withAdListener(interstitialAdListener)
                                .build());
                closed(false);
            } else {
                Log.w("Interstitial", "ShowF");
                FB_interstitialAd.show();
            }
        } else {
            closed(false);
        }
    }

    /**
     * Called when the caller may go on: right away when no ad is shown, or after a shown ad is
     * dismissed.
     */
    public interface onAdsListener {
        void onClosed();
    }
}
