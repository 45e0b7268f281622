// Stand-in for WebRTC's camera capturers: records start, stop, switch and format changes and delivers blank frames of the format at its frame rate.
package org.webrtc;

import android.content.Context;

import java.util.Arrays;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class CameraCapturer implements CameraVideoCapturer {
    private final CameraEnumerator enumerator;
    /** What the camera was told: the open camera, whether it captures and in which format. */
    public volatile String deviceName;
    public volatile boolean capturing;
    public volatile int width;
    public volatile int height;
    public volatile int framerate;
    private SurfaceTextureHelper helper;
    private CapturerObserver observer;
    private ScheduledFuture<?> task;

    CameraCapturer(CameraEnumerator enumerator, String deviceName) {
        this.enumerator = enumerator;
        this.deviceName = deviceName;
    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext,
            CapturerObserver capturerObserver) {
        helper = surfaceTextureHelper;
        observer = capturerObserver;
    }

    @Override
    public synchronized void startCapture(int width, int height, int framerate) {
        stop();
        this.width = width;
        this.height = height;
        this.framerate = framerate;
        capturing = true;
        task = helper.thread.scheduleAtFixedRate(
                () -> observer.onFrameCaptured(new VideoFrame(width, height)),
                0, 1000 / Math.max(1, framerate), TimeUnit.MILLISECONDS);
    }

    @Override
    public void stopCapture() throws InterruptedException {
        // Returns without waiting for a running frame, which cancel(false) lets finish, while
        // WebRTC waits for the camera session to close.
        stop();
    }

    private synchronized void stop() {
        capturing = false;
        if (task != null) {
            task.cancel(false);
            task = null;
        }
    }

    @Override
    public void changeCaptureFormat(int width, int height, int framerate) {
        startCapture(width, height, framerate);
    }

    @Override
    public void switchCamera(CameraSwitchHandler switchEventsHandler) {
        String[] names = enumerator.getDeviceNames();
        // With one device name this reopens the same camera, where WebRTC reports a switch error.
        deviceName = names[(Arrays.asList(names).indexOf(deviceName) + 1) % names.length];
        if (switchEventsHandler != null) {
            switchEventsHandler.onCameraSwitchDone(enumerator.isFrontFacing(deviceName));
        }
    }

    @Override
    public void dispose() {
        stop();
    }
}
