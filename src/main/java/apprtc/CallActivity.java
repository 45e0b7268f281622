package apprtc;

import android.app.Activity;

/**
 * The video call screen, opened by CallingActivity with the room server's address as data.
 */
public class CallActivity extends Activity {
}
