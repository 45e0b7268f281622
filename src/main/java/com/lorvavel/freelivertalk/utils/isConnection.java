/*
 * Non-cancelable dialog that holds back work until the network is available. The constructor
 * checks connectivity and, if connected, calls the listener at once without showing anything.
 * Otherwise it shows a retry dialog; each retry hides it, waits one second, checks again, and then
 * either calls the listener or shows the dialog again. isConnected can also be called on its own.
 */
package com.lorvavel.freelivertalk.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lorvavel.freelivertalk.databinding.DialogConnectionBinding;

import java.util.Objects;

public class isConnection extends Dialog {

    public interface onConnectedListener {
        void onConnected();
    }

    public isConnection(@NonNull Activity activity, onConnectedListener listener) {
        super(activity);
        DialogConnectionBinding binding = DialogConnectionBinding.inflate(activity.getLayoutInflater());
        setContentView(binding.getRoot());
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With both cancel paths turned off, the retry button is the only way out of the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if(isConnected(activity)){
            listener.onConnected();
        }else {
            show();
            binding.btnRetry.setOnClickListener(v -> {
                if (isShowing()) {
                    dismiss();
                }
                // The one-second wait gives the network time to come up before the re-check. The
                // Handler is bound to the looper of the thread running the click, which is the
                // main thread.
                new Handler().postDelayed(() -> {
                    if (isConnected(activity)) {
                        listener.onConnected();
                    } else {
                        show();
                    }
                }, 1000);
            });
        }
    }

    public static boolean isConnected(Activity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null) {
            if (activeNetInfo.isConnectedOrConnecting()) {
                // Both the active network and a mobile or Wi-Fi network must be connected or
                // connecting. A device that is online only through another transport, such as
                // Ethernet, gets false.
                NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                return (mobNetInfo != null && mobNetInfo.isConnectedOrConnecting()) || (wifiNetInfo != null && wifiNetInfo.isConnectedOrConnecting());
            }
        }
        return false;
    }
}
