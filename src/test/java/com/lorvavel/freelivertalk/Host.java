package com.lorvavel.freelivertalk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.lorvavel.freelivertalk.MQTT_Service.MqttMassageServices;
import com.preference.PowerPreference;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.eclipse.paho.android.service.MqttService;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import apprtc.api.Client;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import server.ApiServer;
import server.RoomServer;

/**
 * Android's part that Robolectric leaves to the caller, and the stand-ins the app talks to: the API
 * server, the MQTT broker and the room server start once per test JVM on loopback ports and the
 * settings point at them.
 */
public final class Host {

    private static ApiServer api;
    /** When set, the API stand-in answers with this instead, as a broken server or network would. */
    public static volatile MockResponse failure;
    private static RoomServer rooms;

    /** Starts the stand-ins (once), gives the device its ANDROID_ID and hands Paho its service. */
    public static synchronized ApiServer start(String androidId) throws Exception {
        if (api == null) {
            api = new ApiServer(App.getId()) {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return failure != null ? failure : super.dispatch(request);
                }
            };
            System.setProperty("freelivertalk.api.url", api.url());
            int port;
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            Process broker = new ProcessBuilder(mosquitto(), "-p", String.valueOf(port))
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            Runtime.getRuntime().addShutdownHook(new Thread(broker::destroy));
            for (int i = 0; ; i++) {
                try (Socket socket = new Socket("127.0.0.1", port)) {
                    break;
                } catch (Exception e) {
                    if (i > 100) {
                        throw e;
                    }
                    Thread.sleep(50);
                }
            }
            System.setProperty("freelivertalk.mqtt.url", "tcp://127.0.0.1:" + port);
            rooms = new RoomServer();
        }
        failure = null;
        Application app = RuntimeEnvironment.getApplication();
        // Animation frames come as the clock goes, so a looping animation does not run the clock on.
        ShadowChoreographer.setPaused(true);
        // The ad classes read their settings once per process: give every test the stand-in's session ads.
        PowerPreference.Preference prefs = PowerPreference.getDefaultFile();
        prefs.setString("ads", api.ads.get("vAF").getAsString());
        prefs.setInt("second", api.ads.get("vAS").getAsInt());
        prefs.setBoolean("enableAdMob", true);
        prefs.setBoolean("enableFb", true);
        String[][] ids = {{"banner", "aB"}, {"inters", "aI"}, {"native", "aN"}, {"bannerFb", "fB"},
                {"intersFb", "fI"}, {"nativeFb", "fN"}};
        for (String[] id : ids) {
            prefs.setString(id[0], api.ads.get(id[1]).getAsString());
        }
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.pref_room_server_url_key), rooms.url()).commit();
        // The client of an earlier test's app goes with that app, without telling the new one.
        if (MqttMassageServices.mqttAndroidClient != null) {
            MqttMassageServices.mqttAndroidClient.setCallback(null);
            try {
                MqttMassageServices.mqttAndroidClient.disconnect();
            } catch (Exception ignored) {
                // Already gone.
            }
        }
        MqttMassageServices.mqttAndroidClient = null;
        Intent intent = new Intent(app, MqttService.class);
        MqttService paho = Robolectric.buildService(MqttService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MqttService.class), paho.onBind(intent));
        return api;
    }

    /** The room server stand-in's address, which the app's preference points at. */
    public static String roomServer() {
        return rooms.url();
    }

    /** Runs the launcher screen until the API stand-in's session is stored, as each start of the app does. */
    public static void session() throws InterruptedException {
        Robolectric.setupActivity(SplashActivity.class);
        waitFor(() -> !PowerPreference.getDefaultFile().getString("token").isEmpty(), 5000);
    }

    /** Posts a request to the API stand-in as another device would, and returns the reply. */
    public static JSONObject post(JSONObject request) throws Exception {
        FormBody form = new FormBody.Builder().add("data", Client.setApi(request.toString())).build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(api.url()).post(form).build()).execute()) {
            return new JSONObject(Client.getApi(response.body().string()));
        }
    }

    private static String mosquitto() {
        return new File("/usr/sbin/mosquitto").exists() ? "/usr/sbin/mosquitto" : "mosquitto";
    }

    /** Runs the app's own services that were started since the last call, as Android would. */
    public static void runServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(MqttMassageServices.class.getName())) {
                Robolectric.buildService(MqttMassageServices.class, intent).create().startCommand(0, 1);
            }
        }
    }

    /** Lets the main looper and its clock run along with real time until the condition holds. */
    public static void waitFor(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            runServices();
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** Clicks the view that carries the handler as its android:onClick, as a user's tap would. */
    public static void click(Activity activity, String handler) {
        View view = find(activity.getWindow().getDecorView(), handler);
        if (view == null) {
            throw new AssertionError("no view calls " + handler);
        }
        view.performClick();
    }

    private static View find(View view, String handler) {
        View.OnClickListener listener = shadowOf(view).getOnClickListener();
        if (listener != null) {
            try {
                Field method = listener.getClass().getDeclaredField("mMethodName");
                method.setAccessible(true);
                if (handler.equals(method.get(listener))) {
                    return view;
                }
            } catch (ReflectiveOperationException ignored) {
                // A listener set in code, not from the layout.
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), handler);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs what the main looper has due after the given time. */
    public static void idleFor(long ms) {
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(ms));
    }
}
