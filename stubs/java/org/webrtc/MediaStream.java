// Stand-in for WebRTC's MediaStream: the streams a remote track is announced with.
package org.webrtc;

public class MediaStream {
    MediaStream() {
    }
}
