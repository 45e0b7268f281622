/*
 * Joins the two clients in both directions: joining the room creates the peer connection (with an
 * offer on the initiator's side), the peer's descriptions and candidates go into that connection,
 * and its own go back out through the room client. Two proxy sinks stand between the video tracks
 * and the renderers, so the views can swap once ICE connects and be detached before they are
 * released. Hang-up, the peer's bye, onDestroy and a dismissed error dialog all end in disconnect,
 * which runs only once.
 */
package apprtc;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.lorvavel.freelivertalk.R;
import com.lorvavel.freelivertalk.databinding.ActivityCallBinding;

import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.RendererCommon.ScalingType;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

/**
 * The video call screen, opened by CallingActivity with the room server's address as data: joins the
 * room, connects the two peers, shows the peer's video full screen and our own in the corner, the
 * call controls and, when asked for, the HUD. When the call ends (hang-up, the peer's bye, an error)
 * it leaves the room, releases everything, sets its result and finishes.
 */
public class CallActivity extends AppCompatActivity implements WebSocketRTCClient.SignalingEvents,
        PeerConnectionClient.PeerConnectionEvents, CallFragment.OnCallEvents {

    /**
     * PeerConnectionClient reads the call settings from this same intent; CallFragment reads the
     * room id, call type, slider flag and capture format from the arguments built in onCreate.
     */
    public static final String EXTRA_ROOMID = "org.appspot.apprtc.ROOMID";
    public static final String EXTRA_VIDEO_CALL = "org.appspot.apprtc.VIDEO_CALL";
    public static final String EXTRA_CAMERA2 = "org.appspot.apprtc.CAMERA2";
    public static final String EXTRA_VIDEO_WIDTH = "org.appspot.apprtc.VIDEO_WIDTH";
    public static final String EXTRA_VIDEO_HEIGHT = "org.appspot.apprtc.VIDEO_HEIGHT";
    public static final String EXTRA_VIDEO_FPS = "org.appspot.apprtc.VIDEO_FPS";
    // Spelled as CallingActivity sends it.
    public static final String EXTRA_VIDEO_CAPTUREQUALITYSLIDER = "org.appsopt.apprtc.VIDEO_CAPTUREQUALITYSLIDER";
    public static final String EXTRA_VIDEO_BITRATE = "org.appspot.apprtc.VIDEO_BITRATE";
    public static final String EXTRA_VIDEOCODEC = "org.appspot.apprtc.VIDEOCODEC";
    public static final String EXTRA_CAPTURETOTEXTURE = "org.appspot.apprtc.CAPTURETOTEXTURE";
    public static final String EXTRA_AUDIO_BITRATE = "org.appspot.apprtc.AUDIO_BITRATE";
    public static final String EXTRA_AUDIOCODEC = "org.appspot.apprtc.AUDIOCODEC";
    public static final String EXTRA_DISPLAY_HUD = "org.appspot.apprtc.DISPLAY_HUD";

    ActivityCallBinding binding;
    PeerConnectionClient peerConnectionClient;
    /**
     * Each track keeps one of these sinks for good; moving or detaching a video only changes a
     * sink's target.
     */
    private final ProxyVideoSink localProxySink = new ProxyVideoSink();
    private final ProxyVideoSink remoteProxySink = new ProxyVideoSink();
    private EglBase eglBase;
    private WebSocketRTCClient roomClient;
    private HudFragment hudFragment;
    private AlertDialog errorDialog;
    /**
     * Decides whether this side offers or answers the peer's offer.
     */
    private boolean initiator;
    /**
     * Set on ICE connection; picks RESULT_OK over RESULT_CANCELED at the end.
     */
    boolean connected;
    private boolean micEnabled = true;
    /**
     * Set by the first disconnect; later calls return at once and no error dialog opens after it.
     */
    private boolean closed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = ActivityCallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();

        // One EGL context shared by both renderers and, through PeerConnectionClient, the camera's
        // texture helper.
        eglBase = EglBase.create();
        binding.pipVideoView.init(eglBase.getEglBaseContext(), null);
        binding.pipVideoView.setScalingType(ScalingType.SCALE_ASPECT_FIT);
        binding.pipVideoView.setZOrderMediaOverlay(true);
        binding.fullscreenVideoView.init(eglBase.getEglBaseContext(), null);
        binding.fullscreenVideoView.setScalingType(ScalingType.SCALE_ASPECT_FILL);
        // Our own video fills the screen until the peer's arrives.
        localProxySink.setTarget(binding.fullscreenVideoView);

        // The client turns a missing format into 1280 x 720 at 30 fps, so the resolved values go
        // into the fragment's arguments and the slider scales from the format really captured.
        peerConnectionClient = new PeerConnectionClient(this, eglBase, intent, this);
        Bundle args = intent.getExtras();
        args.putInt(EXTRA_VIDEO_WIDTH, peerConnectionClient.videoWidth);
        args.putInt(EXTRA_VIDEO_HEIGHT, peerConnectionClient.videoHeight);
        args.putInt(EXTRA_VIDEO_FPS, peerConnectionClient.videoFps);
        CallFragment callFragment = new CallFragment();
        callFragment.setArguments(args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .add(R.id.call_fragment_container, callFragment);
        // Whether hudFragment is null later decides if statistics are polled at all.
        if (intent.getBooleanExtra(EXTRA_DISPLAY_HUD, false)) {
            hudFragment = new HudFragment();
            transaction.add(R.id.hud_fragment_container, hudFragment);
        }
        transaction.commit();

        roomClient = new WebSocketRTCClient(this);
        // The join result is posted to the main looper, so onConnectedToRoom cannot run before
        // onCreate returns.
        roomClient.connectToRoom(intent.getDataString(), intent.getStringExtra(EXTRA_ROOMID));
    }

    @Override
    protected void onDestroy() {
        // After a hang-up the closed flag makes this call do nothing.
        disconnect();
        super.onDestroy();
    }

    //region Room events
    @Override
    public void onConnectedToRoom(boolean initiator) {
        this.initiator = initiator;
        // Starts the microphone and camera only once the room is joined.
        peerConnectionClient.createPeerConnection(localProxySink, remoteProxySink);
        if (hudFragment != null) {
            // Tied to the HUD because onPeerConnectionStatsReady uses hudFragment without a null
            // check.
            peerConnectionClient.enableStatsEvents();
        }
        if (initiator) {
            peerConnectionClient.createOffer();
        }
    }

    @Override
    public void onRemoteDescription(SessionDescription sdp) {
        peerConnectionClient.setRemoteDescription(sdp);
        // The offer is set first because the answer is built against it; on the initiator's side
        // this description is the answer and ends the exchange of descriptions.
        if (!initiator) {
            peerConnectionClient.createAnswer();
        }
    }

    @Override
    public void onRemoteIceCandidate(IceCandidate candidate) {
        peerConnectionClient.addRemoteIceCandidate(candidate);
    }

    @Override
    public void onChannelClose() {
        disconnect();
    }

    @Override
    public void onChannelError(String description) {
        disconnectWithErrorMessage(description);
    }
    //endregion

    //region Peer connection events
    @Override
    public void onLocalDescription(SessionDescription sdp) {
        roomClient.sendLocalDescription(sdp);
    }

    @Override
    public void onIceCandidate(IceCandidate candidate) {
        roomClient.sendLocalIceCandidate(candidate);
    }

    @Override
    public void onIceConnected() {
        connected = true;
        // Our video moves to the corner and the peer's, dropped until now because its sink had no
        // target, fills the screen.
        localProxySink.setTarget(binding.pipVideoView);
        remoteProxySink.setTarget(binding.fullscreenVideoView);
    }

    @Override
    public void onPeerConnectionStatsReady(StatsReport[] reports) {
        hudFragment.updateEncoderStatistics(reports);
    }

    @Override
    public void onPeerConnectionError(String description) {
        disconnectWithErrorMessage(description);
    }
    //endregion

    //region Call controls
    @Override
    public void onCallHangUp() {
        disconnect();
    }

    @Override
    public void onCameraSwitch() {
        peerConnectionClient.switchCamera();
    }

    @Override
    public void onVideoScalingSwitch(ScalingType scalingType) {
        // Only the full-screen view follows the toggle; the corner view stays ASPECT_FIT.
        binding.fullscreenVideoView.setScalingType(scalingType);
    }

    @Override
    public void onCaptureFormatChange(int width, int height, int framerate) {
        peerConnectionClient.changeCaptureFormat(width, height, framerate);
    }

    @Override
    public boolean onToggleMic() {
        // Returned so the fragment can show the state; PeerConnectionClient keeps it even before
        // the audio track exists.
        micEnabled = !micEnabled;
        peerConnectionClient.setAudioEnabled(micEnabled);
        return micEnabled;
    }
    //endregion

    /** Leaves the room, releases the connection, camera and renderers, and returns to the caller. */
    private void disconnect() {
        if (closed) {
            return;
        }
        // Set first, so a second entry, such as onDestroy after finish, returns at once.
        closed = true;
        roomClient.disconnect();
        // Detached before the renderers are released, so no frame reaches a released view.
        localProxySink.setTarget(null);
        remoteProxySink.setTarget(null);
        // Closed before eglBase is released, since the capture texture helper uses its context.
        peerConnectionClient.close();
        binding.pipVideoView.release();
        binding.fullscreenVideoView.release();
        eglBase.release();
        setResult(connected ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    private void disconnectWithErrorMessage(String message) {
        if (closed || errorDialog != null) {
            return;
        }
        // Not cancelable, so OK is the only way out, and it always leads to disconnect.
        errorDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.channel_error_title)
                .setMessage(message)
                .setCancelable(false)
                .setNeutralButton(android.R.string.ok, (dialog, which) -> {
                    dialog.cancel();
                    disconnect();
                })
                .create();
        errorDialog.show();
    }

    /** Hands frames to whichever renderer shows that video now. */
    private static class ProxyVideoSink implements VideoSink {
        private VideoSink target;

        @Override
        public synchronized void onFrame(VideoFrame frame) {
            if (target != null) {
                target.onFrame(frame);
            }
        }

        /**
         * Shares onFrame's lock, so once this returns no frame is still being passed to the old
         * target.
         */
        synchronized void setTarget(VideoSink target) {
            this.target = target;
        }
    }
}
