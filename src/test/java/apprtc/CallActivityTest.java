/*
 * Robolectric tests for the call screen, run against the room server that Host provides. Each test
 * opens call screens through call(), which builds the launch intent and records the controller.
 * Most tests pair two screens in one room and wait until both report connected. They then check
 * the HUD, hang-up, a full room, an unreachable server and the call controls. Every screen a test
 * opened is torn down afterwards from the shared calls list.
 */
package apprtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorvavel.freelivertalk.Host;
import com.lorvavel.freelivertalk.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.webrtc.CameraCapturer;
import org.webrtc.RendererCommon.ScalingType;

import server.RoomServer;

@RunWith(RobolectricTestRunner.class)
public class CallActivityTest {

    /**
     * Every controller built by call() is kept here so tearDown can take each one through pause,
     * stop and destroy; JUnit runs tearDown even when a test fails midway.
     */
    private final List<ActivityController<CallActivity>> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Host.start("call-device");
    }

    @After
    public void tearDown() {
        for (ActivityController<CallActivity> call : calls) {
            call.pause().stop().destroy();
        }
    }

    /** A call screen opened as CallingActivity opens it. */
    private CallActivity call(String roomServerUrl, String room, boolean hud, boolean slider) {
        // The room server address travels as the intent data; the extras ask for a video call with
        // VP9, OPUS and a 1700 kbps start bitrate, which the HUD test later reads back.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallActivity.class)
                .setData(Uri.parse(roomServerUrl))
                .putExtra(CallActivity.EXTRA_ROOMID, room)
                .putExtra(CallActivity.EXTRA_VIDEO_CALL, true)
                .putExtra(CallActivity.EXTRA_VIDEOCODEC, "VP9")
                .putExtra(CallActivity.EXTRA_AUDIOCODEC, "OPUS")
                .putExtra(CallActivity.EXTRA_VIDEO_BITRATE, 1700)
                .putExtra(CallActivity.EXTRA_DISPLAY_HUD, hud)
                .putExtra(CallActivity.EXTRA_VIDEO_CAPTUREQUALITYSLIDER, slider);
        // setup() drives the activity through create, start and resume before the screen is
        // returned.
        calls.add(Robolectric.buildActivity(CallActivity.class, intent).setup());
        return calls.get(calls.size() - 1).get();
    }

    private CallActivity[] connectedPair(String room, boolean hud) throws InterruptedException {
        CallActivity a = call(Host.roomServer(), room, hud, false);
        // Only the first screen can get a HUD; the second is always opened without one.
        CallActivity b = call(Host.roomServer(), room, false, false);
        Host.waitFor(() -> a.connected && b.connected, 10000);
        return new CallActivity[] {a, b};
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void twoUsersInOneRoomConnectAndTheHudShowsIt() throws Exception {
        CallActivity[] pair = connectedPair("room-connect", true);
        View hud = pair[0].binding.hudFragmentContainer;
        // The HUD stays hidden until its debug toggle is pressed.
        hud.findViewById(R.id.button_toggle_debug).performClick();
        assertEquals(View.VISIBLE, hud.findViewById(R.id.hudview_container).getVisibility());
        Host.waitFor(() -> text(hud, R.id.hud_stat_connection).startsWith("Connected"), 5000);
        // The peer was asked for the preferred codec and start bitrate.
        assertTrue(text(hud, R.id.encoder_stat_call).startsWith("VP9 1280x720"));
        assertEquals("Bandwidth: 1700 kbps", text(hud, R.id.hud_stat_bwe));
        // Our own video moved to the picture-in-picture; the other screen has no HUD.
        Host.waitFor(() -> pair[0].binding.pipVideoView.frames > 0, 5000);
        assertEquals(0, pair[1].binding.hudFragmentContainer.getChildCount());
    }

    @Test
    public void hangingUpEndsBothCalls() throws Exception {
        CallActivity[] pair = connectedPair("room-hangup", false);
        // Hanging up on one side must finish that screen with RESULT_OK and stop its camera; the
        // other side learns of it only through the room server, hence the wait of up to 10 s.
        pair[0].findViewById(R.id.button_call_disconnect).performClick();
        assertTrue(pair[0].isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pair[0]).getResultCode());
        assertFalse(((CameraCapturer) pair[0].peerConnectionClient.videoCapturer).capturing);
        Host.waitFor(pair[1]::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, shadowOf(pair[1]).getResultCode());
    }

    @Test
    public void thirdJoinerIsToldTheRoomIsFull() throws Exception {
        CallActivity[] pair = connectedPair("room-full", false);
        // The room already holds the connected pair, so this third screen is refused and shows a
        // dialog instead of connecting.
        CallActivity third = call(Host.roomServer(), "room-full", false, false);
        Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("The room is full.", shadowOf(dialog).getMessage().toString());
        // The neutral button closes the dialog; the short idle lets the finish run before the
        // third screen is checked for RESULT_CANCELED.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Host.idleFor(100);
        assertTrue(third.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(third).getResultCode());
        assertFalse(pair[0].isFinishing() || pair[1].isFinishing());
    }

    @Test
    public void unreachableRoomServerEndsTheCallWithAnError() throws Exception {
        // A server that is stopped at once gives an address with nothing listening, so the
        // connection attempt fails.
        RoomServer gone = new RoomServer();
        gone.stop();
        CallActivity activity = call(gone.url(), "room-gone", false, false);
        Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Room server error"));
        // The screen waits for the dialog to be acknowledged before finishing.
        assertFalse(activity.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Host.idleFor(100);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void callButtonsChangeMicCameraScalingAndCaptureFormat() throws Exception {
        // Opened alone with the capture-quality slider on; the test needs only the camera, so it
        // waits for the capturer rather than for a peer.
        CallActivity activity = call(Host.roomServer(), "room-controls", false, true);
        Host.waitFor(() -> activity.peerConnectionClient.videoCapturer != null, 10000);
        CameraCapturer camera = (CameraCapturer) activity.peerConnectionClient.videoCapturer;
        // The capturer starts on device "1", and the switch button moves it to "0".
        assertEquals("1", camera.deviceName);
        activity.findViewById(R.id.button_call_switch_camera).performClick();
        assertEquals("0", camera.deviceName);

        View mic = activity.findViewById(R.id.button_call_toggle_mic);
        mic.performClick();
        assertFalse(activity.peerConnectionClient.localAudioTrack.enabled());
        // A muted mic disables the local audio track and dims its button to alpha 0.3.
        assertEquals(0.3f, mic.getAlpha(), 0.01f);

        // The scaling button flips the full-screen view from aspect fill to aspect fit.
        assertEquals(ScalingType.SCALE_ASPECT_FILL, activity.binding.fullscreenVideoView.scalingType);
        activity.findViewById(R.id.button_call_scaling_mode).performClick();
        assertEquals(ScalingType.SCALE_ASPECT_FIT, activity.binding.fullscreenVideoView.scalingType);

        SeekBar slider = activity.findViewById(R.id.capture_format_slider_call);
        slider.setProgress(50);
        // The listener's onStopTrackingTouch is called by hand, as lifting a finger would call it,
        // and progress 50 is expected to give 640x360 at 30 fps on both the label and the camera.
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        assertEquals("640x360 @ 30 fps", text(activity.binding.getRoot(), R.id.capture_format_text_call));
        assertEquals(640, camera.width);
        assertEquals(360, camera.height);
    }
}
