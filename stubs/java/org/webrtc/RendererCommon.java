// Stand-in for WebRTC's RendererCommon: the renderer's scaling types and its events interface.
package org.webrtc;

public class RendererCommon {
    public interface RendererEvents {
    }

    public enum ScalingType { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL }
}
