/*
 * CallActivity drives it in order: the constructor resolves settings from the intent,
 * createPeerConnection runs once the room is joined, then either createOffer or
 * setRemoteDescription followed by createAnswer, and close at the end. Descriptions we create pass
 * through SdpHandler, which reorders codec payloads and sets the result as local description
 * before reporting it; descriptions from the peer get start-bitrate parameters added. Callbacks,
 * except onAddTrack, are posted to the main looper through post, which drops them once close has
 * cleared peerConnection, so a null peerConnection also serves as the closed state for the stats
 * loop.
 */
package apprtc;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpReceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoSink;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

/**
 * The media side of a call: the peer connection, the microphone and camera tracks, the codecs and
 * start bitrates the connection is asked for (in the SDP), and statistics. Its events reach the
 * caller on the main looper.
 */
public class PeerConnectionClient {

    public interface PeerConnectionEvents {
        void onLocalDescription(SessionDescription sdp);

        void onIceCandidate(IceCandidate candidate);

        void onIceConnected();

        void onPeerConnectionStatsReady(StatsReport[] reports);

        void onPeerConnectionError(String description);
    }

    /**
     * Audio and video tracks share one stream id, so the peer sees them as one stream.
     */
    private static final List<String> STREAM_IDS = Collections.singletonList("ARDAMS");

    private final Context context;
    private final EglBase eglBase;
    private final PeerConnectionEvents events;
    /**
     * Main-looper handler behind post and the statistics loop.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    final boolean videoCallEnabled;
    final int videoWidth;
    final int videoHeight;
    final int videoFps;
    private final boolean useCamera2;
    private final boolean captureToTexture;
    private final String videoCodec;
    private final String audioCodec;
    private final int videoStartBitrate;
    private final int audioStartBitrate;
    /**
     * Kept so a mute chosen before the track exists is applied when it is made.
     */
    private boolean enableAudio = true;

    private PeerConnectionFactory factory;
    private PeerConnection peerConnection;
    private AudioSource audioSource;
    private VideoSource videoSource;
    private SurfaceTextureHelper surfaceTextureHelper;
    CameraVideoCapturer videoCapturer;
    AudioTrack localAudioTrack;

    /** Reads the call settings from CallActivity's extras; 0 means the default capture format (HD, 30 fps). */
    public PeerConnectionClient(Context context, EglBase eglBase, Intent intent, PeerConnectionEvents events) {
        this.context = context.getApplicationContext();
        this.eglBase = eglBase;
        this.events = events;
        videoCallEnabled = intent.getBooleanExtra(CallActivity.EXTRA_VIDEO_CALL, true);
        int width = intent.getIntExtra(CallActivity.EXTRA_VIDEO_WIDTH, 0);
        int height = intent.getIntExtra(CallActivity.EXTRA_VIDEO_HEIGHT, 0);
        // Either side being 0 resets both: 640 x 0 becomes 1280 x 720.
        videoWidth = width == 0 || height == 0 ? 1280 : width;
        videoHeight = width == 0 || height == 0 ? 720 : height;
        int fps = intent.getIntExtra(CallActivity.EXTRA_VIDEO_FPS, 0);
        videoFps = fps == 0 ? 30 : fps;
        useCamera2 = intent.getBooleanExtra(CallActivity.EXTRA_CAMERA2, true);
        captureToTexture = intent.getBooleanExtra(CallActivity.EXTRA_CAPTURETOTEXTURE, false);
        // "H264 Baseline" and "H264 High" are both H264 in the SDP.
        videoCodec = String.valueOf(intent.getStringExtra(CallActivity.EXTRA_VIDEOCODEC)).split(" ")[0];
        // With no extra, String.valueOf gives the text null, which matches no rtpmap line, so the
        // SDP is left as it is.
        audioCodec = String.valueOf(intent.getStringExtra(CallActivity.EXTRA_AUDIOCODEC));
        // 0 means no start-bitrate parameter is added; the audio value is multiplied by 1000 when
        // written into the SDP.
        videoStartBitrate = intent.getIntExtra(CallActivity.EXTRA_VIDEO_BITRATE, 0);
        audioStartBitrate = intent.getIntExtra(CallActivity.EXTRA_AUDIO_BITRATE, 0);
    }

    /** Opens the microphone and (for a video call) the front camera, whose video goes to localRender. */
    public void createPeerConnection(VideoSink localRender, VideoSink remoteRender) {
        PeerConnectionFactory.initialize(
                PeerConnectionFactory.InitializationOptions.builder(context).createInitializationOptions());
        factory = PeerConnectionFactory.builder().createPeerConnectionFactory();
        // The empty list gives the connection no ICE servers.
        peerConnection = factory.createPeerConnection(new ArrayList<>(), new PeerConnection.Observer() {
            @Override
            public void onIceCandidate(IceCandidate candidate) {
                post(() -> events.onIceCandidate(candidate));
            }

            @Override
            public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
                post(() -> {
                    // Only CONNECTED and FAILED are acted on; other states such as DISCONNECTED
                    // are ignored.
                    if (newState == PeerConnection.IceConnectionState.CONNECTED) {
                        events.onIceConnected();
                    } else if (newState == PeerConnection.IceConnectionState.FAILED) {
                        events.onPeerConnectionError("ICE connection failed.");
                    }
                });
            }

            @Override
            public void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
                // Not posted: the remote video track gets the sink directly, and audio tracks get
                // none here.
                if (receiver.track() instanceof VideoTrack) {
                    ((VideoTrack) receiver.track()).addSink(remoteRender);
                }
            }
        });
        audioSource = factory.createAudioSource(new MediaConstraints());
        localAudioTrack = factory.createAudioTrack("ARDAMSa0", audioSource);
        localAudioTrack.setEnabled(enableAudio);
        peerConnection.addTrack(localAudioTrack, STREAM_IDS);
        if (videoCallEnabled) {
            CameraEnumerator enumerator = useCamera2
                    ? new Camera2Enumerator(context) : new Camera1Enumerator(captureToTexture);
            // The loop keeps the last front-facing name; with none, the first device is used.
            String[] names = enumerator.getDeviceNames();
            String name = names[0];
            for (String deviceName : names) {
                if (enumerator.isFrontFacing(deviceName)) {
                    name = deviceName;
                }
            }
            videoCapturer = enumerator.createCapturer(name, null);
            // The capture helper shares the activity's EGL context with the renderers.
            surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", eglBase.getEglBaseContext());
            videoSource = factory.createVideoSource(false);
            videoCapturer.initialize(surfaceTextureHelper, context, videoSource.getCapturerObserver());
            // Starts at the resolved format; changeCaptureFormat can change it later.
            videoCapturer.startCapture(videoWidth, videoHeight, videoFps);
            VideoTrack localVideoTrack = factory.createVideoTrack("ARDAMSv0", videoSource);
            // Local preview goes to localRender, which CallActivity first shows full screen.
            localVideoTrack.addSink(localRender);
            peerConnection.addTrack(localVideoTrack, STREAM_IDS);
        }
    }

    public void createOffer() {
        // Both results land in SdpHandler.onCreateSuccess.
        peerConnection.createOffer(new SdpHandler(), new MediaConstraints());
    }

    public void createAnswer() {
        peerConnection.createAnswer(new SdpHandler(), new MediaConstraints());
    }

    /** The start bitrates go into the peer's description: they ask our side to send at that rate. */
    public void setRemoteDescription(SessionDescription sdp) {
        String description = sdp.description;
        if (videoCallEnabled && videoStartBitrate > 0) {
            // Example: a video start bitrate of 1700 adds x-google-start-bitrate=1700 to the video
            // codec's fmtp line, and an audio start bitrate of 32 adds maxaveragebitrate=32000 to
            // the audio codec's.
            description = addCodecParameter(description, videoCodec, "x-google-start-bitrate=" + videoStartBitrate);
        }
        if (audioStartBitrate > 0) {
            description = addCodecParameter(description, audioCodec, "maxaveragebitrate=" + audioStartBitrate * 1000);
        }
        peerConnection.setRemoteDescription(new SdpHandler(), new SessionDescription(sdp.type, description));
    }

    public void addRemoteIceCandidate(IceCandidate candidate) {
        peerConnection.addIceCandidate(candidate);
    }

    /** Statistics every second until the connection closes. */
    public void enableStatsEvents() {
        // The runnable posts itself again every 1000 ms while peerConnection is non-null, so close
        // ends the loop; the reports come back through post and are dropped after close.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (peerConnection != null) {
                    // A null track asks for the statistics of the whole connection.
                    peerConnection.getStats(reports -> post(() -> events.onPeerConnectionStatsReady(reports)), null);
                    handler.postDelayed(this, 1000);
                }
            }
        });
    }

    public void setAudioEnabled(boolean enable) {
        // Stored even with no track yet, for createPeerConnection to apply.
        enableAudio = enable;
        if (localAudioTrack != null) {
            localAudioTrack.setEnabled(enable);
        }
    }

    public void switchCamera() {
        if (videoCapturer != null) {
            // Does nothing for an audio-only call, where no capturer exists.
            videoCapturer.switchCamera(null);
        }
    }

    public void changeCaptureFormat(int width, int height, int framerate) {
        if (videoCapturer != null) {
            videoCapturer.changeCaptureFormat(width, height, framerate);
        }
    }

    /** Releases the connection, the camera and the microphone. */
    public void close() {
        // Null before createPeerConnection or after a close, so repeated calls return at once.
        if (peerConnection == null) {
            return;
        }
        peerConnection.dispose();
        // Cleared right after dispose, so events already posted are dropped by post.
        peerConnection = null;
        audioSource.dispose();
        if (videoCapturer != null) {
            try {
                // Capture stops before the capturer is disposed; if interrupted, the flag is
                // restored and disposal goes on.
                videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            videoCapturer.dispose();
            videoSource.dispose();
            surfaceTextureHelper.dispose();
        }
        // Disposed last because the factory made all the rest.
        factory.dispose();
    }

    /** Hands a WebRTC callback to the main looper, where it runs unless the connection has closed. */
    private void post(Runnable runnable) {
        // peerConnection is checked when the runnable runs on the main thread, not when it is
        // posted.
        handler.post(() -> {
            if (peerConnection != null) {
                runnable.run();
            }
        });
    }

    /** Puts the chosen codecs first on their media lines, then sets our description and reports it. */
    private class SdpHandler implements SdpObserver {
        @Override
        public void onCreateSuccess(SessionDescription sdp) {
            // Audio codec preference is applied always; video only for video calls.
            String description = preferCodec(sdp.description, audioCodec, "m=audio ");
            if (videoCallEnabled) {
                description = preferCodec(description, videoCodec, "m=video ");
            }
            SessionDescription local = new SessionDescription(sdp.type, description);
            // The set happens on the main thread, and this overriding handler reports the
            // description only after it is set; a failure still goes to onSetFailure.
            post(() -> peerConnection.setLocalDescription(new SdpHandler() {
                @Override
                public void onSetSuccess() {
                    // The reported description is the reordered one, matching what was set.
                    post(() -> events.onLocalDescription(local));
                }
            }, local));
        }

        @Override
        public void onSetSuccess() {
        }

        @Override
        public void onCreateFailure(String error) {
            post(() -> events.onPeerConnectionError("Failed to create the session description: " + error));
        }

        @Override
        public void onSetFailure(String error) {
            post(() -> events.onPeerConnectionError("Failed to set the session description: " + error));
        }
    }

    /**
     * Moves every payload type whose rtpmap names the codec (case ignored) to the front of the
     * last line starting with mediaLine, keeping the rest in order. Example: m=video 9
     * UDP/TLS/RTP/SAVPF 96 97 98 99 with a=rtpmap:98 H264/90000 becomes m=video 9
     * UDP/TLS/RTP/SAVPF 98 96 97 99.
     */
    private static String preferCodec(String sdp, String codec, String mediaLine) {
        String[] lines = sdp.split("\r\n");
        List<String> preferred = new ArrayList<>();
        Pattern rtpmap = Pattern.compile("^a=rtpmap:(\\d+) " + Pattern.quote(codec) + "/", Pattern.CASE_INSENSITIVE);
        int index = -1;
        for (int i = 0; i < lines.length; i++) {
            Matcher matcher = rtpmap.matcher(lines[i]);
            if (lines[i].startsWith(mediaLine)) {
                index = i;
            } else if (matcher.find()) {
                preferred.add(matcher.group(1));
            }
        }
        // No such media line or no matching codec: the SDP comes back unchanged.
        if (index < 0 || preferred.isEmpty()) {
            return sdp;
        }
        // "m=<media> <port> <proto>" and then the payload types, the preferred ones first.
        List<String> parts = new ArrayList<>(Arrays.asList(lines[index].split(" ")));
        List<String> line = new ArrayList<>(parts.subList(0, 3));
        line.addAll(preferred);
        for (String payloadType : parts.subList(3, parts.size())) {
            if (!preferred.contains(payloadType)) {
                line.add(payloadType);
            }
        }
        lines[index] = String.join(" ", line);
        // The final CRLF is added back because split drops the trailing empty piece.
        return String.join("\r\n", lines) + "\r\n";
    }

    /** Adds a parameter to the codec's fmtp line, or adds that line after the codec's rtpmap. */
    private static String addCodecParameter(String sdp, String codec, String parameter) {
        // Uses the first matching rtpmap line; since . stops at line ends, end() falls before that
        // line's CRLF.
        Matcher rtpmap = Pattern.compile("a=rtpmap:(\\d+) " + Pattern.quote(codec) + "/.*", Pattern.CASE_INSENSITIVE)
                .matcher(sdp);
        if (!rtpmap.find()) {
            return sdp;
        }
        Matcher fmtp = Pattern.compile("a=fmtp:" + rtpmap.group(1) + " .*").matcher(sdp);
        if (fmtp.find()) {
            // Example: a=fmtp:111 minptime=10 becomes a=fmtp:111
            // minptime=10;maxaveragebitrate=32000.
            return sdp.substring(0, fmtp.end()) + ";" + parameter + sdp.substring(fmtp.end());
        }
        // Without an fmtp line a new one is inserted right after the rtpmap line.
        return sdp.substring(0, rtpmap.end()) + "\r\na=fmtp:" + rtpmap.group(1) + " " + parameter
                + sdp.substring(rtpmap.end());
    }
}
