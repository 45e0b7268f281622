/*
 * Tests the launcher screen's session request and each of its outcomes. launch resolves the
 * package's launch intent, checks that it targets SplashActivity, and builds the screen from it,
 * as a tap on the app icon would. The tests cover a stored session with the delayed Start button,
 * the update notice and its link, refusals and failed replies shown as toasts, and the offline
 * dialog's retry. The shared ApiServer's update and maintenance fields are set per test and
 * cleared in tearDown, so later tests get normal replies.
 */
package com.lorvavel.freelivertalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.google.gson.JsonObject;
import com.lorvavel.freelivertalk.utils.SharPrefrence;
import com.preference.PowerPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import apprtc.api.Client;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = Host.start("splashdevice");
    }

    @After
    public void tearDown() {
        api.update = null;
        api.maintenance = null;
    }

    private SplashActivity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lorvavel.freelivertalk");
        // Fails early if the manifest's launcher entry is some other activity.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    @Test
    public void sessionIsStoredAndStartShowsAfterThreeSeconds() throws Exception {
        // Changed before launch so that the banner check below proves the preference came from
        // this session, not from what Host.start preloaded.
        api.ads.addProperty("aB", "banner-of-this-test");
        SplashActivity activity = launch();
        View start = activity.findViewById(R.id.btnLetsStart);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mProgressView).getVisibility());
        Host.waitFor(() -> !PowerPreference.getDefaultFile().getString("token").isEmpty(), 5000);
        // Set back once the session is stored, since api is shared and every later Host.start
        // copies this id into the preferences.
        api.ads.addProperty("aB", "admob-banner");

        String token = PowerPreference.getDefaultFile().getString("token");
        assertEquals(token, SharPrefrence.getPrefsHelper().getPref("USER_TOKEN"));
        assertTrue(App.isAuthorize());
        assertFalse(PowerPreference.getDefaultFile().getString("user").isEmpty());
        assertEquals("banner-of-this-test", PowerPreference.getDefaultFile().getString("banner"));
        assertEquals("admob-native", PowerPreference.getDefaultFile().getString("native"));
        assertEquals("fb-native", PowerPreference.getDefaultFile().getString("nativeFb"));
        assertEquals(10, PowerPreference.getDefaultFile().getInt("second", 0));
        // Start stays hidden after the session arrives and shows only after 3 s more of looper
        // time, when the progress view goes.
        assertEquals(View.GONE, start.getVisibility());
        Host.idleFor(3000);
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mProgressView).getVisibility());
    }

    @Test
    public void updateScreenOpensTheGivenLink() throws Exception {
        JsonObject update = new JsonObject();
        update.addProperty("vT", "New version");
        update.addProperty("vD", "Please update");
        update.addProperty("vB", "Update now");
        update.addProperty("vU", "https://example.com/app");
        api.update = update;
        SplashActivity activity = launch();
        View details = activity.findViewById(R.id.layoutDetails);
        // With update set, the details layout replaces the root layout, and its text and button
        // link come from the vD and vU fields.
        Host.waitFor(() -> details.getVisibility() == View.VISIBLE, 5000);

        assertEquals(View.GONE, activity.findViewById(R.id.layoutRoot).getVisibility());
        assertEquals("Please update", ((android.widget.TextView) activity.findViewById(R.id.txtDescription)).getText().toString());
        activity.findViewById(R.id.btnUpdate).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/app", opened.getDataString());
    }

    @Test
    public void refusedSessionsToastTheServersMessage() throws Exception {
        // An empty ANDROID_ID gets the session refused with this message.
        Host.start("");
        launch();
        Host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("Device not recognised", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        api.maintenance = "Down for maintenance";
        // The servers are already up, so this only resets the device id, the ad preferences and
        // Host.failure.
        Host.start("splashdevice");
        SplashActivity activity = launch();
        Host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("Down for maintenance", ShadowToast.getTextOfLatestToast());
        // Even after the 3 s that reveal Start on success, Start stays hidden when the session is
        // refused.
        Host.idleFor(3000);
        assertEquals(View.GONE, activity.findViewById(R.id.btnLetsStart).getVisibility());

        // A refusal without "data", a reply that is not the API's, and a dropped connection.
        api.maintenance = null;
        // Host.failure replaces every API reply until the next Host.start; a valid API body with
        // returnCode 0 and no data shows its own message, and the other two show the generic one.
        MockResponse[] failures = {new MockResponse().setBody(Client.setApi("{\"returnCode\":0,\"message\":\"Banned\"}")),
                new MockResponse().setBody("<html>Bad gateway</html>"),
                new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)};
        String[] shown = {"Banned", "Connection error", "Connection error"};
        for (int i = 0; i < failures.length; i++) {
            ShadowToast.reset();
            Host.failure = failures[i];
            launch();
            Host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
            assertEquals(shown[i], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void offlineDialogRetriesOnceOnline() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so that the real connection can be put back before the retry.
        NetworkInfo connected = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        shadowOf(manager).setActiveNetworkInfo(connected);
        dialog.findViewById(R.id.btnRetry).performClick();
        // Retry closes the dialog at once; the session request follows once looper time passes,
        // and the stored token proves that it ran.
        assertFalse(dialog.isShowing());
        Host.idleFor(1000);
        Host.waitFor(() -> !PowerPreference.getDefaultFile().getString("token").isEmpty(), 5000);
    }
}
