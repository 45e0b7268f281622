// Stand-in for WebRTC's PeerConnection (no media transport here): makes SDP text from its local tracks, offers a host candidate per media section, and once both descriptions are set reports ICE connected and hands the remote tracks to its observer; statistics come from its own counters. Calls run in order on the factory's signaling thread.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PeerConnection {
    public enum IceConnectionState { NEW, CHECKING, CONNECTED, FAILED, CLOSED }

    public static class IceServer {
    }

    public interface Observer {
        void onIceCandidate(IceCandidate candidate);

        void onIceConnectionChange(IceConnectionState newState);

        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);
    }

    private static final AtomicInteger PORTS = new AtomicInteger(50000);
    private static final String[] AUDIO = {"111 opus/48000/2", "103 ISAC/16000"};
    private static final String[] VIDEO = {"96 VP8/90000", "98 VP9/90000", "100 H264/90000"};

    private final ExecutorService signaling;
    private final Observer observer;
    private final List<MediaStreamTrack> tracks = new ArrayList<>();
    private final List<VideoTrack> remoteVideoTracks = new ArrayList<>();
    private final long sessionId = System.nanoTime();
    private String streamId = "stream";
    private SessionDescription local;
    private SessionDescription remote;
    private IceConnectionState state = IceConnectionState.NEW;
    private int localCandidates;
    private int remoteCandidates;

    PeerConnection(ExecutorService signaling, Observer observer) {
        this.signaling = signaling;
        this.observer = observer;
    }

    public RtpSender addTrack(MediaStreamTrack track, List<String> streamIds) {
        signaling.execute(() -> {
            tracks.add(track);
            streamId = streamIds.get(0);
        });
        return new RtpSender();
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        signaling.execute(() -> sdpObserver.onCreateSuccess(
                new SessionDescription(SessionDescription.Type.OFFER, sdp())));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        signaling.execute(() -> {
            if (remote == null || remote.type != SessionDescription.Type.OFFER) {
                sdpObserver.onCreateFailure("No remote offer to answer");
            } else {
                sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp()));
            }
        });
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        signaling.execute(() -> {
            local = sdp;
            sdpObserver.onSetSuccess();
            int port = PORTS.getAndIncrement();
            String[] sections = sdp.description.split("\r\nm=");
            for (int i = 1; i < sections.length; i++) {
                localCandidates++;
                // Candidates are made at once, one loopback host address per media section, all on
                // one port from a counter starting at 50000, where WebRTC gathers them from the
                // device's network over time.
                observer.onIceCandidate(new IceCandidate(String.valueOf(i - 1), i - 1,
                        "candidate:1 1 udp 2122260223 127.0.0.1 " + port + " typ host"));
            }
            connect();
        });
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        signaling.execute(() -> {
            remote = sdp;
            // Any text is accepted as the remote description, where WebRTC would call onSetFailure
            // for SDP it cannot parse.
            sdpObserver.onSetSuccess();
            connect();
        });
    }

    /**
     * Only counts the candidate and always answers true, where WebRTC returns false for a
     * candidate it cannot apply.
     */
    public boolean addIceCandidate(IceCandidate candidate) {
        signaling.execute(() -> remoteCandidates++);
        return true;
    }

    public boolean getStats(StatsObserver statsObserver, MediaStreamTrack track) {
        signaling.execute(() -> {
            List<StatsReport> reports = new ArrayList<>();
            // Send bandwidth is the remote x-google-start-bitrate times 1000 (800 gives 800000),
            // else 300000, not a measured estimate as in WebRTC.
            Matcher bitrate = Pattern.compile("x-google-start-bitrate=(\\d+)")
                    .matcher(remote == null ? "" : remote.description);
            reports.add(report("bweforvideo", "VideoBwe", "googAvailableSendBandwidth",
                    String.valueOf(bitrate.find() ? Integer.parseInt(bitrate.group(1)) * 1000 : 300000)));
            reports.add(report("Conn-0", "googCandidatePair", "googActiveConnection",
                    String.valueOf(state == IceConnectionState.CONNECTED),
                    "localCandidates", String.valueOf(localCandidates),
                    "remoteCandidates", String.valueOf(remoteCandidates)));
            Matcher codec = Pattern.compile("m=video \\S+ \\S+ (\\d+)[\\s\\S]*a=rtpmap:\\1 (\\w+)")
                    .matcher(local == null ? "" : local.description);
            String codecName = codec.find() ? codec.group(2) : "";
            for (MediaStreamTrack t : tracks) {
                if (t instanceof VideoTrack) {
                    VideoFrame frame = ((VideoTrack) t).lastFrame;
                    reports.add(report("ssrc_" + t.id() + "_send", "ssrc", "googTrackId", t.id(),
                            "googCodecName", codecName,
                            "framesEncoded", String.valueOf(((VideoTrack) t).frames),
                            "googFrameWidthSent", String.valueOf(frame == null ? 0 : frame.getRotatedWidth()),
                            "googFrameHeightSent", String.valueOf(frame == null ? 0 : frame.getRotatedHeight())));
                }
            }
            for (VideoTrack t : remoteVideoTracks) {
                reports.add(report("ssrc_" + t.id() + "_recv", "ssrc", "googTrackId", t.id(),
                        "framesDecoded", String.valueOf(t.frames)));
            }
            statsObserver.onComplete(reports.toArray(new StatsReport[0]));
        });
        return true;
    }

    public void dispose() {
        signaling.execute(() -> {
            state = IceConnectionState.CLOSED;
            tracks.clear();
        });
    }

    private static StatsReport report(String id, String type, String... pairs) {
        StatsReport.Value[] values = new StatsReport.Value[pairs.length / 2];
        for (int i = 0; i < values.length; i++) {
            values[i] = new StatsReport.Value(pairs[2 * i], pairs[2 * i + 1]);
        }
        return new StatsReport(id, type, values);
    }

    private String sdp() {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- " + sessionId + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        for (int mid = 0; mid < tracks.size(); mid++) {
            MediaStreamTrack track = tracks.get(mid);
            String[] codecs = track instanceof AudioTrack ? AUDIO : VIDEO;
            sdp.append(track instanceof AudioTrack ? "m=audio" : "m=video").append(" 9 UDP/TLS/RTP/SAVPF");
            for (String codec : codecs) {
                sdp.append(' ').append(codec.split(" ")[0]);
            }
            sdp.append("\r\nc=IN IP4 0.0.0.0\r\na=mid:").append(mid).append("\r\na=sendrecv\r\na=msid:")
                    .append(streamId).append(' ').append(track.id()).append("\r\n");
            for (String codec : codecs) {
                sdp.append("a=rtpmap:").append(codec).append("\r\n");
            }
        }
        return sdp.toString();
    }

    private void connect() {
        // ICE reports CHECKING then CONNECTED as soon as both descriptions are set, with no remote
        // candidate needed, unlike WebRTC, where connecting needs ICE checks to succeed over
        // exchanged candidates.
        if (local == null || remote == null || state != IceConnectionState.NEW) {
            return;
        }
        state = IceConnectionState.CHECKING;
        observer.onIceConnectionChange(state);
        state = IceConnectionState.CONNECTED;
        observer.onIceConnectionChange(state);
        String kind = "";
        for (String line : remote.description.split("\r\n")) {
            if (line.startsWith("m=")) {
                kind = line.substring(2, 7);
            } else if (line.startsWith("a=msid:")) {
                String id = line.split(" ")[1];
                MediaStreamTrack track = kind.equals("audio") ? new AudioTrack(id) : new VideoTrack(id);
                if (track instanceof VideoTrack) {
                    remoteVideoTracks.add((VideoTrack) track);
                }
                observer.onAddTrack(new RtpReceiver(track), new MediaStream[] {new MediaStream()});
            }
        }
    }
}
