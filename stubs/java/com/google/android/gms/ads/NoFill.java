// Stand-in helper for the Google Mobile Ads stand-ins: tells a listener "no fill" later on the main looper.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

class NoFill {
    private static final int ERROR_CODE_NO_FILL = 3;

    /** The listener is read when the failure runs, so one set just after loadAd still hears it. */
    static void post(Supplier<AdListener> source) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = source.get();
            if (listener != null) {
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }
}
