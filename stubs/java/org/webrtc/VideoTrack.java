// Stand-in for WebRTC's VideoTrack: hands the frames of its source to its sinks while enabled and counts them.
package org.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoTrack extends MediaStreamTrack {
    private final List<VideoSink> sinks = new CopyOnWriteArrayList<>();
    volatile int frames;
    volatile VideoFrame lastFrame;

    VideoTrack(String id) {
        super(id);
    }

    public void addSink(VideoSink sink) {
        sinks.add(sink);
    }

    public void removeSink(VideoSink sink) {
        sinks.remove(sink);
    }

    void onFrame(VideoFrame frame) {
        if (enabled()) {
            frames++;
            lastFrame = frame;
            for (VideoSink sink : sinks) {
                sink.onFrame(frame);
            }
        }
    }
}
