// Stand-in for WebRTC's Camera2Enumerator: the device's two cameras, id "0" at the back and "1" at the front.
package org.webrtc;

import android.content.Context;

public class Camera2Enumerator implements CameraEnumerator {
    public Camera2Enumerator(Context context) {
    }

    @Override
    public String[] getDeviceNames() {
        return new String[] {"0", "1"};
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return deviceName.equals("1");
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new CameraCapturer(this, deviceName);
    }
}
