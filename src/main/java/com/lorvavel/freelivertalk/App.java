/*
 * Application subclass that loads the native library, keeps a static handle to itself, and sets up
 * preferences and emoji support in onCreate. The static accessors and reconect rely on onCreate
 * having stored mApplication.
 */
package com.lorvavel.freelivertalk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.multidex.MultiDex;

import com.preference.PowerPreference;
import com.lorvavel.freelivertalk.MQTT_Service.MqttMassageServices;
import com.lorvavel.freelivertalk.utils.SharPrefrence;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.ios.IosEmojiProvider;

public class App extends Application {

    public static Application mApplication;

    static {
        // Runs when App is first initialized, so native-lib is loaded before any of the native
        // methods below can be called.
        System.loadLibrary("native-lib");
    }

    // A native method that is implemented by the 'native-lib' native library,
    // which is packaged with this application.
    public static native String getId();

    public static native boolean isAuthorize();

    public static native void authorize(String value);

    public static native String getDetails(String first, String second);

    public static native String getRoomId(String value);

    public static synchronized Application getInstance() {
        return mApplication;
    }

    /**
     * Starts MqttMassageServices only when its static client is missing or disconnected; it needs
     * getInstance to be non-null, which holds only after onCreate.
     */
    public static final void reconect() {
        if (MqttMassageServices.mqttAndroidClient == null || !MqttMassageServices.mqttAndroidClient.isConnected()) {
            Intent intent = new Intent(getInstance(), MqttMassageServices.class);
            getInstance().startService(intent);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
        PowerPreference.init(this);
        new SharPrefrence(this);
        EmojiManager.install(new IosEmojiProvider());
    }

}
