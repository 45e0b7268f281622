// Stand-in for WebRTC's RtpSender: what adding a local track to a connection gives back.
package org.webrtc;

public class RtpSender {
    RtpSender() {
    }
}
