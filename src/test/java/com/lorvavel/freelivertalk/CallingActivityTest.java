/*
 * Robolectric tests for the screen that starts a call. That screen asks for the call permissions,
 * requests a room id, shows a waiting layout and then opens CallActivity for a result. open()
 * stores the room server address and creates a session before building the screen, and grant()
 * plays a full grant through the permission callback. The tests cover a denial, the normal path,
 * four kinds of failed room request and an unusable room server address.
 */
package com.lorvavel.freelivertalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import apprtc.CallActivity;
import apprtc.api.Client;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

@RunWith(RobolectricTestRunner.class)
public class CallingActivityTest {

    /** The calling screen of a device with a session from the API stand-in and the given room server address. */
    private static CallingActivity open(String roomServerUrl) throws Exception {
        Host.start("calling-device");
        Application app = RuntimeEnvironment.getApplication();
        // Written before the activity is built so that the screen reads this address; commit()
        // writes synchronously.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.pref_room_server_url_key), roomServerUrl).commit();
        Host.session();
        return Robolectric.buildActivity(CallingActivity.class).setup().get();
    }

    private static void grant(CallingActivity activity) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CallingActivity.PERMISSION_LIST);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so this
        // reports every permission granted.
        int[] granted = new int[CallingActivity.PERMISSION_LIST.length];
        activity.onRequestPermissionsResult(856, CallingActivity.PERMISSION_LIST, granted);
    }

    @Test
    public void makeCallWithoutPermissionsAsksAndDenialOpensSettingsDialog() throws Exception {
        Host.start("calling-device");
        // No permissions are granted in this test, so the click has to request them.
        CallingActivity activity = Robolectric.buildActivity(CallingActivity.class).setup().get();
        Host.click(activity, "clickMakeCall");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(CallingActivity.PERMISSION_LIST), Arrays.asList(request.requestedPermissions));
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Reporting every permission denied makes the screen start the settings dialog holder for
        // a result, while the make-call button stays visible.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertEquals(AppSettingsDialogHolderActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnMakeCall).getVisibility());
    }

    @Test
    public void grantedCallGetsRoomIdAndOpensCallScreenThenMakeCallShowsAgain() throws Exception {
        CallingActivity activity = open(Host.roomServer());
        // Taken before the grant; the check below requires at least 4000 ms between the grant and
        // the start of the call screen.
        long start = SystemClock.uptimeMillis();
        grant(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.btnMakeCall).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutCallWaiting).getVisibility());
        ShadowActivity shadow = shadowOf(activity);
        Host.waitFor(() -> shadow.peekNextStartedActivityForResult() != null, 15000);
        assertTrue(SystemClock.uptimeMillis() - start >= 4000);

        Intent call = shadow.getNextStartedActivityForResult().intent;
        assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
        // The room server address from the preferences is passed on unchanged as the intent data.
        assertEquals(Host.roomServer(), call.getDataString());
        assertFalse(call.getStringExtra(CallActivity.EXTRA_ROOMID).isEmpty());
        assertTrue(call.getBooleanExtra(CallActivity.EXTRA_VIDEO_CALL, false));
        assertEquals("VP8", call.getStringExtra(CallActivity.EXTRA_VIDEOCODEC));

        // Returning a result from the call screen puts the make-call button back and hides the
        // waiting layout.
        shadow.receiveResult(call, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnMakeCall).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layoutCallWaiting).getVisibility());
    }

    @Test
    public void failedRoomRequestsToastAndBringBackMakeCall() throws Exception {
        Host.start("calling-device");
        CallingActivity activity = open(Host.roomServer());
        // A dropped connection, a reply that is not the API's, a refusal without "data", and a
        // server that never answers, which gives up after the 15 s timeout.
        MockResponse[] failures = {new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START),
                new MockResponse().setBody("<html>Bad gateway</html>"),
                new MockResponse().setBody(Client.setApi("{\"returnCode\":0,\"message\":\"No rooms free\"}")),
                new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE)};
        // The toast texts match the failures by index; the last failure waits out the 15 s
        // timeout, which is why each wait allows 20 s.
        String[] shown = {"Connection error", "Connection error", "No rooms free", "Connection error"};
        View makeCall = activity.findViewById(R.id.btnMakeCall);
        // Granted up front so that each click goes straight to the room request instead of the
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CallingActivity.PERMISSION_LIST);
        for (int i = 0; i < failures.length; i++) {
            ShadowToast.reset();
            Host.failure = failures[i];
            Host.click(activity, "clickMakeCall");
            // The button hides at once on the click and must come back after each failure.
            assertEquals(View.GONE, makeCall.getVisibility());
            Host.waitFor(() -> makeCall.getVisibility() == View.VISIBLE, 20000);
            assertEquals(shown[i], ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, activity.findViewById(R.id.layoutCallWaiting).getVisibility());
        }
        // Idling 5 s after the last failure checks that no failure path opens the call screen
        // late.
        Host.idleFor(5000);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void invalidRoomServerAddressShowsInvalidUrlDialog() throws Exception {
        // An address with a space in it cannot be used as a URL, so the screen shows the
        // invalid-URL dialog and, as the idle and the check below show, never opens the call
        // screen.
        CallingActivity activity = open("room server");
        grant(activity);
        Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.invalid_url_title), shadowOf(dialog).getTitle().toString());
        Host.idleFor(5000);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
