// Stand-in for WebRTC's AudioSource: the microphone source of an audio track.
package org.webrtc;

public class AudioSource {
    public void dispose() {
    }
}
