// Stand-in for Facebook Audience Network's load configuration: carries the listener to a load that always fails with "No fill".
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdConfig {
    private final AdListener adListener;

    private LoadAdConfig(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Tells the listener "No fill" later on the main looper, never inside the load call. */
    void failLater(Ad ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onError(ad, AdError.NO_FILL);
            }
        });
    }

    public static class Builder {
        private AdListener adListener;

        Builder() {
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return new LoadAdConfig(adListener);
        }
    }
}
