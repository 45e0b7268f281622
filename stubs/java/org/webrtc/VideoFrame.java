// Stand-in for WebRTC's VideoFrame: a blank frame of a size.
package org.webrtc;

public class VideoFrame {
    private final int width;
    private final int height;

    VideoFrame(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getRotatedWidth() {
        return width;
    }

    public int getRotatedHeight() {
        return height;
    }
}
