// Stand-in for WebRTC's MediaConstraints: the (here empty) constraints of a source or an offer.
package org.webrtc;

public class MediaConstraints {
}
