// Stand-in for WebRTC's VideoSource: passes the frames its capturer observer gets to its tracks.
package org.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoSource {
    final List<VideoTrack> tracks = new CopyOnWriteArrayList<>();

    public CapturerObserver getCapturerObserver() {
        return frame -> {
            for (VideoTrack track : tracks) {
                track.onFrame(frame);
            }
        };
    }

    public void dispose() {
        tracks.clear();
    }
}
