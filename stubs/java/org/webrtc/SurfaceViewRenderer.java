// Stand-in for WebRTC's SurfaceViewRenderer (no media engine here): a surface view that takes a scaling type and frames.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    /** What the renderer was told: its scaling type and the frames it took since init. */
    public volatile RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
    public volatile int frames;
    private volatile EglBase.Context eglContext;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        eglContext = sharedContext;
        frames = 0;
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
    }

    @Override
    public void onFrame(VideoFrame frame) {
        // A renderer that is not initialised (or released) drops its frames.
        if (eglContext != null) {
            frames++;
        }
    }

    public void release() {
        eglContext = null;
    }
}
