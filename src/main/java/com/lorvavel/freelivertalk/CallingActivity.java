/*
 * Runs the screen from which the user starts a video call: it shows a banner ad and a terms text
 * whose links open in a Custom Tab, then asks for the listed runtime permissions before a call can
 * begin. Control goes from clickMakeCall, through the permission check, to MakeCall, then
 * getRoomId, fetchRoomDetails and an asynchronous server request. A successful reply with a room
 * id leads to connectToRoom, which turns stored settings into intent extras and, after a delay,
 * shows an interstitial whose callback opens the call screen for a result. onCreate must run first
 * because it sets sharedPref and the preference key names that connectToRoom reads. Every failure
 * path, and the return from the call screen, calls showMakeCall to put the Make Call button back
 * in place of the waiting layout.
 */
package com.lorvavel.freelivertalk;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

import apprtc.CallActivity;
import apprtc.api.Client;

import com.preference.PowerPreference;
import com.lorvavel.freelivertalk.ads.BannerAds;
import com.lorvavel.freelivertalk.ads.InterstitialAds;
import com.lorvavel.freelivertalk.databinding.ActivityCalingBinding;
import com.lorvavel.freelivertalk.utils.isConnection;

import java.util.List;
import java.util.Random;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallingActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * These permissions are checked together in clickMakeCall and requested under code 856.
     * onPermissionsDenied checks the same list again, so adding an entry here makes that
     * permission required before MakeCall can run.
     */
    public static String[] PERMISSION_LIST = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * Request code used when the call screen is started for a result. onActivityResult matches it
     * to restore the Make Call button when that screen returns.
     */
    private static final int CONNECTION_REQUEST = 1;
    /**
     * Static, so the value set by the latest connectToRoom call is shared by every instance of
     * this screen. It is copied into the CMDLINE extra, and fetchRoomDetails always passes false.
     */
    private static boolean commandLineRun = false;
    /**
     * Default shared preferences, assigned in onCreate. connectToRoom and the three sharedPrefGet
     * helpers read it, so none of them may run before onCreate.
     */
    private SharedPreferences sharedPref;
    /**
     * This field and the next seven hold preference key names resolved from string resources once
     * in onCreate. They serve the settings that connectToRoom reads directly, such as resolution,
     * fps and the bitrate type and value pairs.
     */
    private String keyprefResolution;
    private String keyprefFps;
    private String keyprefVideoBitrateType;
    private String keyprefVideoBitrateValue;
    private String keyprefAudioBitrateType;
    private String keyprefAudioBitrateValue;
    private String keyprefRoomServerUrl;
    private String keyprefRoom;
    /**
     * View binding for the layout. It gives access to btnMakeCall, layoutCallWaiting, txtTerms and
     * the banner container.
     */
    private ActivityCalingBinding mBinding;
    /**
     * Room id from the latest successful server reply. It is set only when returnCode is 1 and
     * stays empty until then.
     */
    private String mRoomId = "";

    //region Initial
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityCalingBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // Banner ad
        BannerAds.show(this, mBinding.bannerAds.bannerContainer);

        // The terms resource is parsed as HTML, so its anchors become URLSpans. Copying it into a
        // SpannableStringBuilder makes the spans editable, so each one can be swapped below.
        CharSequence text = Html.fromHtml(getString(R.string.terms_msg1));
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        URLSpan[] urls = ssb.getSpans(0, text.length(), URLSpan.class);

        // Each URLSpan is replaced by a ClickableSpan that opens the link through OpenLink. If the
        // text holds no links, the array is empty and the text is shown unchanged.
        for (final URLSpan span : urls) {
            makeSpanClickable(ssb, span);
        }
        mBinding.txtTerms.setText(ssb);
        // The ClickableSpans only receive taps with LinkMovementMethod set. Without it the links
        // still render but do nothing when tapped.
        mBinding.txtTerms.setMovementMethod(LinkMovementMethod.getInstance());

        // Get setting keys.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
        // setDefaultValues, called just above with readAgain false, writes the XML defaults only
        // for keys that have never been set, so the user's changes survive. Reads through this
        // object therefore find a stored value for keys declared in that preferences XML.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        keyprefResolution = getString(R.string.pref_resolution_key);
        keyprefFps = getString(R.string.pref_fps_key);
        keyprefVideoBitrateType = getString(R.string.pref_maxvideobitrate_key);
        keyprefVideoBitrateValue = getString(R.string.pref_maxvideobitratevalue_key);
        keyprefAudioBitrateType = getString(R.string.pref_startaudiobitrate_key);
        keyprefAudioBitrateValue = getString(R.string.pref_startaudiobitratevalue_key);
        keyprefRoomServerUrl = getString(R.string.pref_room_server_url_key);
        keyprefRoom = getString(R.string.pref_room_key);
    }

    //endregion

    //region @OnBackPress
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide animation pair after the back navigation. clickBack routes through here,
        // so both ways of leaving animate the same.
        overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
    }
    //endregion

    //region @OnClick Back
    public void clickBack(View view) {
        // Takes a View so it fits the click-handler signature. It only delegates to onBackPressed.
        onBackPressed();
    }
    //endregion

    //region @OnClick CallMake
    public void clickMakeCall(View view) {
        // If every listed permission is already held, the call starts at once. Otherwise the
        // rationale string is shown and the request uses code 856, which matches the
        // @AfterPermissionGranted annotation on MakeCall, so the library can invoke MakeCall once
        // all the permissions are granted.
        if (EasyPermissions.hasPermissions(CallingActivity.this, PERMISSION_LIST)) {
            MakeCall();
        } else {
            EasyPermissions.requestPermissions(
                    CallingActivity.this,
                    getString(R.string.permission_need),
                    856,
                    PERMISSION_LIST
            );
        }
    }
    //endregion

    //region @OnPermissionGranted Call
    @AfterPermissionGranted(856)
    private void MakeCall() {
        // Hides the button and shows the waiting layout before the network request, so the button
        // cannot be tapped again while the request runs. showMakeCall reverses this on each
        // failure and when the call screen returns.
        Log.w("SearchButtonClick", "Click_3");
        mBinding.btnMakeCall.setVisibility(View.GONE);
        mBinding.layoutCallWaiting.setVisibility(View.VISIBLE);
        getRoomId();
    }
    //endregion

    //region @terms @InAppLIve
    private void OpenLink(String link) {
        // Opens the link in a Custom Tab from the androidx browser library. Uri.parse does not
        // validate its input, so each link is launched exactly as it appears in the terms text.
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        customTabsIntent.launchUrl(CallingActivity.this, Uri.parse(link));
    }
    //endregion

    //region @CallActivity @getRoomDetails @getRoomId
    private void connectToRoom(String roomId, boolean commandLineRun, boolean loopback,
                               boolean useValuesFromIntent, int runTimeMs) {
        // The static field is written first, so the CMDLINE extra added below reads the value
        // passed to this call.
        CallingActivity.commandLineRun = commandLineRun;

        // Loopback uses a random room id.
        if (loopback) {
            // For loopback, the room id passed in is discarded and replaced by a random number
            // from 0 to 99,999,999, for example "4821937".
            roomId = Integer.toString(new Random().nextInt(100000000));
        }

        // Room server URL from preferences, falling back to the default resource. It is checked
        // only later, by validateUrl, just before the intent is built.
        String roomUrl = sharedPref.getString(
                keyprefRoomServerUrl, getString(R.string.pref_room_server_url_default));

        // Video call enabled flag.
        boolean videoCallEnabled = sharedPrefGetBoolean(R.string.pref_videocall_key,
                "org.appspot.apprtc.VIDEO_CALL", R.string.pref_videocall_default, useValuesFromIntent);

        // Use screencapture option.
        boolean useScreencapture = sharedPrefGetBoolean(R.string.pref_screencapture_key,
                "org.appspot.apprtc.SCREENCAPTURE", R.string.pref_screencapture_default, useValuesFromIntent);

        // Use Camera2 option.
        boolean useCamera2 = sharedPrefGetBoolean(R.string.pref_camera2_key, "org.appspot.apprtc.CAMERA2",
                R.string.pref_camera2_default, useValuesFromIntent);

        // Get default codecs.
        String videoCodec = sharedPrefGetString(R.string.pref_videocodec_key,
                "org.appspot.apprtc.VIDEOCODEC", R.string.pref_videocodec_default, useValuesFromIntent);
        // Like the settings above and below it, each value comes from this activity's own
        // launching intent when useValuesFromIntent is true, and from preferences otherwise.
        // fetchRoomDetails passes false, so on that path every setting here comes from preferences
        // or its resource default.
        String audioCodec = sharedPrefGetString(R.string.pref_audiocodec_key,
                "org.appspot.apprtc.AUDIOCODEC", R.string.pref_audiocodec_default, useValuesFromIntent);

        // Check HW codec flag.
        boolean hwCodec = sharedPrefGetBoolean(R.string.pref_hwcodec_key, "org.appspot.apprtc.HWCODEC",
                R.string.pref_hwcodec_default, useValuesFromIntent);

        // Check Capture to texture.
        boolean captureToTexture = sharedPrefGetBoolean(R.string.pref_capturetotexture_key,
                "org.appspot.apprtc.CAPTURETOTEXTURE", R.string.pref_capturetotexture_default, useValuesFromIntent);

        // Check FlexFEC.
        boolean flexfecEnabled = sharedPrefGetBoolean(R.string.pref_flexfec_key,
                "org.appspot.apprtc.FLEXFEC", R.string.pref_flexfec_default, useValuesFromIntent);

        // Check Disable Audio Processing flag.
        boolean noAudioProcessing = sharedPrefGetBoolean(R.string.pref_noaudioprocessing_key,
                "org.appspot.apprtc.NOAUDIOPROCESSING", R.string.pref_noaudioprocessing_default,
                useValuesFromIntent);

        // Check AEC dump flag.
        boolean aecDump = sharedPrefGetBoolean(R.string.pref_aecdump_key,
                "org.appspot.apprtc.AECDUMP", R.string.pref_aecdump_default, useValuesFromIntent);

        // Check save input audio to file flag.
        boolean saveInputAudioToFile = sharedPrefGetBoolean(R.string.pref_enable_save_input_audio_to_file_key,
                "org.appspot.apprtc.SAVE_INPUT_AUDIO_TO_FILE", R.string.pref_enable_save_input_audio_to_file_default,
                useValuesFromIntent);

        // Check OpenSL ES enabled flag.
        boolean useOpenSLES = sharedPrefGetBoolean(R.string.pref_opensles_key,
                "org.appspot.apprtc.OPENSLES", R.string.pref_opensles_default, useValuesFromIntent);

        // Check Disable built-in AEC flag.
        boolean disableBuiltInAEC = sharedPrefGetBoolean(R.string.pref_disable_built_in_aec_key,
                "org.appspot.apprtc.DISABLE_BUILT_IN_AEC", R.string.pref_disable_built_in_aec_default,
                useValuesFromIntent);

        // Check Disable built-in AGC flag.
        boolean disableBuiltInAGC = sharedPrefGetBoolean(R.string.pref_disable_built_in_agc_key,
                "org.appspot.apprtc.DISABLE_BUILT_IN_AGC", R.string.pref_disable_built_in_agc_default,
                useValuesFromIntent);

        // Check Disable built-in NS flag.
        boolean disableBuiltInNS = sharedPrefGetBoolean(R.string.pref_disable_built_in_ns_key,
                "org.appspot.apprtc.DISABLE_BUILT_IN_NS", R.string.pref_disable_built_in_ns_default,
                useValuesFromIntent);

        // Check Disable gain control
        boolean disableWebRtcAGCAndHPF = sharedPrefGetBoolean(R.string.pref_disable_webrtc_agc_and_hpf_key,
                "org.appspot.apprtc.DISABLE_WEBRTC_GAIN_CONTROL", R.string.pref_disable_webrtc_agc_and_hpf_key,
                useValuesFromIntent);

        // Get video resolution from settings.
        int videoWidth = 0;
        int videoHeight = 0;
        // Reads width and height from the intent only on the intent path. A value of 0 means
        // unset.
        if (useValuesFromIntent) {
            videoWidth = getIntent().getIntExtra("org.appspot.apprtc.VIDEO_WIDTH", 0);
            videoHeight = getIntent().getIntExtra("org.appspot.apprtc.VIDEO_HEIGHT", 0);
        }
        // Falls back to preferences only when both values are 0. A value such as "1280 x 720"
        // splits on runs of spaces and 'x' into ["1280", "720"], which gives a 1280 by 720 capture
        // size. Any other number of pieces leaves both at 0, and a piece that is not a number
        // resets both to 0 after logging.
        if (videoWidth == 0 && videoHeight == 0) {
            String resolution =
                    sharedPref.getString(keyprefResolution, getString(R.string.pref_resolution_default));
            String[] dimensions = resolution.split("[ x]+");
            if (dimensions.length == 2) {
                try {
                    videoWidth = Integer.parseInt(dimensions[0]);
                    videoHeight = Integer.parseInt(dimensions[1]);
                } catch (NumberFormatException e) {
                    videoWidth = 0;
                    videoHeight = 0;
                    Log.e("CallingActivity", "Wrong video resolution setting: " + resolution);
                }
            }
        }

        // Get camera fps from settings.
        int cameraFps = 0;
        if (useValuesFromIntent) {
            cameraFps = getIntent().getIntExtra("org.appspot.apprtc.VIDEO_FPS", 0);
        }
        // Only the first token of the stored fps text is parsed, and only when the text splits
        // into exactly two pieces. For example, "30 fps" gives ["30", "fps"] and so 30, while a
        // bare "30" is a single piece and leaves cameraFps at 0.
        if (cameraFps == 0) {
            String fps = sharedPref.getString(keyprefFps, getString(R.string.pref_fps_default));
            String[] fpsValues = fps.split("[ x]+");
            if (fpsValues.length == 2) {
                try {
                    cameraFps = Integer.parseInt(fpsValues[0]);
                } catch (NumberFormatException e) {
                    cameraFps = 0;
                    Log.e("CallActivity", "Wrong camera fps setting: " + fps);
                }
            }
        }

        // Check capture quality slider flag.
        boolean captureQualitySlider = sharedPrefGetBoolean(R.string.pref_capturequalityslider_key,
                "org.appsopt.apprtc.VIDEO_CAPTUREQUALITYSLIDER",
                R.string.pref_capturequalityslider_default, useValuesFromIntent);

        // Get video and audio start bitrate.
        int videoStartBitrate = 0;
        if (useValuesFromIntent) {
            videoStartBitrate = getIntent().getIntExtra("org.appspot.apprtc.VIDEO_BITRATE", 0);
        }
        // Without a nonzero intent value, the separate bitrate value setting is read and parsed
        // only when the stored bitrate type differs from its default type. When the type equals
        // the default, videoStartBitrate stays 0.
        if (videoStartBitrate == 0) {
            String bitrateTypeDefault = getString(R.string.pref_maxvideobitrate_default);
            String bitrateType = sharedPref.getString(keyprefVideoBitrateType, bitrateTypeDefault);
            if (!bitrateType.equals(bitrateTypeDefault)) {
                String bitrateValue = sharedPref.getString(keyprefVideoBitrateValue,
                        getString(R.string.pref_maxvideobitratevalue_default));
                videoStartBitrate = Integer.parseInt(bitrateValue);
            }
        }

        int audioStartBitrate = 0;
        if (useValuesFromIntent) {
            audioStartBitrate = getIntent().getIntExtra("org.appspot.apprtc.AUDIO_BITRATE", 0);
        }
        // Follows the same two-step rule as the video bitrate: the audio value setting counts only
        // when its type setting is not the default.
        if (audioStartBitrate == 0) {
            String bitrateTypeDefault = getString(R.string.pref_startaudiobitrate_default);
            String bitrateType = sharedPref.getString(keyprefAudioBitrateType, bitrateTypeDefault);
            if (!bitrateType.equals(bitrateTypeDefault)) {
                String bitrateValue = sharedPref.getString(keyprefAudioBitrateValue,
                        getString(R.string.pref_startaudiobitratevalue_default));
                audioStartBitrate = Integer.parseInt(bitrateValue);
            }
        }

        // Check statistics display option.
        boolean displayHud = sharedPrefGetBoolean(R.string.pref_displayhud_key,
                "org.appspot.apprtc.DISPLAY_HUD",
                R.string.pref_displayhud_default, useValuesFromIntent);

        boolean tracing = sharedPrefGetBoolean(R.string.pref_tracing_key, "org.appspot.apprtc.TRACING",
                R.string.pref_tracing_default, useValuesFromIntent);

        // Check Enable RtcEventLog.
        boolean rtcEventLogEnabled = sharedPrefGetBoolean(R.string.pref_enable_rtceventlog_key,
                "org.appspot.apprtc.ENABLE_RTCEVENTLOG", R.string.pref_enable_rtceventlog_default,
                useValuesFromIntent);

        // Get datachannel options
        boolean dataChannelEnabled = sharedPrefGetBoolean(R.string.pref_enable_datachannel_key,
                "org.appspot.apprtc.DATA_CHANNEL_ENABLED", R.string.pref_enable_datachannel_default,
                useValuesFromIntent);
        // The data channel options are always read, but they go into the intent only when
        // dataChannelEnabled is true.
        boolean ordered = sharedPrefGetBoolean(R.string.pref_ordered_key, "org.appspot.apprtc.ORDERED",
                R.string.pref_ordered_default, useValuesFromIntent);
        boolean negotiated = sharedPrefGetBoolean(R.string.pref_negotiated_key,
                "org.appspot.apprtc.NEGOTIATED", R.string.pref_negotiated_default, useValuesFromIntent);
        // Integer settings pass through sharedPrefGetInteger, which reads preferences as strings
        // and parses them, falling back to the resource default.
        int maxRetrMs = sharedPrefGetInteger(R.string.pref_max_retransmit_time_ms_key,
                "org.appspot.apprtc.MAX_RETRANSMITS_MS", R.string.pref_max_retransmit_time_ms_default,
                useValuesFromIntent);
        int maxRetr =
                sharedPrefGetInteger(R.string.pref_max_retransmits_key, "org.appspot.apprtc.MAX_RETRANSMITS",
                        R.string.pref_max_retransmits_default, useValuesFromIntent);
        int id = sharedPrefGetInteger(R.string.pref_data_id_key, "org.appspot.apprtc.ID",
                R.string.pref_data_id_default, useValuesFromIntent);
        String protocol = sharedPrefGetString(R.string.pref_data_protocol_key, "org.appspot.apprtc.PROTOCOL",
                R.string.pref_data_protocol_default, useValuesFromIntent);

        // Start AppRTCMobile activity.
        Log.d("CallActivity", "6 Connecting to room " + roomId + " at URL " + roomUrl);
        // validateUrl shows a dialog and returns false for any URL whose scheme is not http or
        // https. In that case no intent is built and nothing is launched.
        if (validateUrl(roomUrl)) {
            Uri uri = Uri.parse(roomUrl);
            // The call screen receives the room server URL as its intent data. The room id and
            // every setting go in as extras, under the same names used above to read them from
            // this activity's intent.
            Intent intent = new Intent(CallingActivity.this, CallActivity.class);
            intent.setData(uri);
            intent.putExtra("org.appspot.apprtc.ROOMID", roomId);
            intent.putExtra("org.appspot.apprtc.LOOPBACK", loopback);
            intent.putExtra("org.appspot.apprtc.VIDEO_CALL", videoCallEnabled);
            intent.putExtra("org.appspot.apprtc.SCREENCAPTURE", useScreencapture);
            intent.putExtra("org.appspot.apprtc.CAMERA2", useCamera2);
            intent.putExtra("org.appspot.apprtc.VIDEO_WIDTH", videoWidth);
            intent.putExtra("org.appspot.apprtc.VIDEO_HEIGHT", videoHeight);
            intent.putExtra("org.appspot.apprtc.VIDEO_FPS", cameraFps);
            intent.putExtra("org.appsopt.apprtc.VIDEO_CAPTUREQUALITYSLIDER", captureQualitySlider);
            intent.putExtra("org.appspot.apprtc.VIDEO_BITRATE", videoStartBitrate);
            intent.putExtra("org.appspot.apprtc.VIDEOCODEC", videoCodec);
            intent.putExtra("org.appspot.apprtc.HWCODEC", hwCodec);
            intent.putExtra("org.appspot.apprtc.CAPTURETOTEXTURE", captureToTexture);
            intent.putExtra("org.appspot.apprtc.FLEXFEC", flexfecEnabled);
            intent.putExtra("org.appspot.apprtc.NOAUDIOPROCESSING", noAudioProcessing);
            intent.putExtra("org.appspot.apprtc.AECDUMP", aecDump);
            intent.putExtra("org.appspot.apprtc.SAVE_INPUT_AUDIO_TO_FILE", saveInputAudioToFile);
            intent.putExtra("org.appspot.apprtc.OPENSLES", useOpenSLES);
            intent.putExtra("org.appspot.apprtc.DISABLE_BUILT_IN_AEC", disableBuiltInAEC);
            intent.putExtra("org.appspot.apprtc.DISABLE_BUILT_IN_AGC", disableBuiltInAGC);
            intent.putExtra("org.appspot.apprtc.DISABLE_BUILT_IN_NS", disableBuiltInNS);
            intent.putExtra("org.appspot.apprtc.DISABLE_WEBRTC_GAIN_CONTROL", disableWebRtcAGCAndHPF);
            intent.putExtra("org.appspot.apprtc.AUDIO_BITRATE", audioStartBitrate);
            intent.putExtra("org.appspot.apprtc.AUDIOCODEC", audioCodec);
            intent.putExtra("org.appspot.apprtc.DISPLAY_HUD", displayHud);
            intent.putExtra("org.appspot.apprtc.TRACING", tracing);
            intent.putExtra("org.appspot.apprtc.ENABLE_RTCEVENTLOG", rtcEventLogEnabled);
            // Reads the static field, which holds the value stored at the top of this method.
            intent.putExtra("org.appspot.apprtc.CMDLINE", CallingActivity.commandLineRun);
            intent.putExtra("org.appspot.apprtc.RUNTIME", runTimeMs);
            intent.putExtra("org.appspot.apprtc.DATA_CHANNEL_ENABLED", dataChannelEnabled);

            // When the data channel is disabled these six extras are left out entirely rather than
            // sent with their default values.
            if (dataChannelEnabled) {
                intent.putExtra("org.appspot.apprtc.ORDERED", ordered);
                intent.putExtra("org.appspot.apprtc.MAX_RETRANSMITS_MS", maxRetrMs);
                intent.putExtra("org.appspot.apprtc.MAX_RETRANSMITS", maxRetr);
                intent.putExtra("org.appspot.apprtc.PROTOCOL", protocol);
                intent.putExtra("org.appspot.apprtc.NEGOTIATED", negotiated);
                intent.putExtra("org.appspot.apprtc.ID", id);
            }

            // The file-related extras exist only on the intent path. Each is forwarded only when
            // present, so a missing one stays missing instead of being sent as null or 0.
            if (useValuesFromIntent) {
                if (getIntent().hasExtra("org.appspot.apprtc.VIDEO_FILE_AS_CAMERA")) {
                    String videoFileAsCamera =
                            getIntent().getStringExtra("org.appspot.apprtc.VIDEO_FILE_AS_CAMERA");
                    intent.putExtra("org.appspot.apprtc.VIDEO_FILE_AS_CAMERA", videoFileAsCamera);
                }

                if (getIntent().hasExtra("org.appspot.apprtc.SAVE_REMOTE_VIDEO_TO_FILE")) {
                    String saveRemoteVideoToFile =
                            getIntent().getStringExtra("org.appspot.apprtc.SAVE_REMOTE_VIDEO_TO_FILE");
                    intent.putExtra("org.appspot.apprtc.SAVE_REMOTE_VIDEO_TO_FILE", saveRemoteVideoToFile);
                }

                if (getIntent().hasExtra("org.appspot.apprtc.SAVE_REMOTE_VIDEO_TO_FILE_WIDTH")) {
                    int videoOutWidth =
                            getIntent().getIntExtra("org.appspot.apprtc.SAVE_REMOTE_VIDEO_TO_FILE_WIDTH", 0);
                    intent.putExtra("org.appspot.apprtc.SAVE_REMOTE_VIDEO_TO_FILE_WIDTH", videoOutWidth);
                }

                if (getIntent().hasExtra("org.appspot.apprtc.SAVE_REMOTE_VIDEO_TO_FILE_HEIGHT")) {
                    int videoOutHeight =
                            getIntent().getIntExtra("org.appspot.apprtc.SAVE_REMOTE_VIDEO_TO_FILE_HEIGHT", 0);
                    intent.putExtra("org.appspot.apprtc.SAVE_REMOTE_VIDEO_TO_FILE_HEIGHT", videoOutHeight);
                }
            }

            // Show the interstitial and start the call after a delay.
            Handler mHandler = new Handler();
            // Handler() binds to the Looper of the calling thread. After 4,000 ms (1000 * 4) it
            // runs showAdThenLaunchCall, which in turn opens the call screen.
            mHandler.postDelayed(() -> showAdThenLaunchCall(intent), 1000 * 4);

        }
    }

    private void showAdThenLaunchCall(final Intent intent) {
        // Passes startCallActivity as the ad's callback, so the call screen is launched from
        // inside InterstitialAds, not from here.
        InterstitialAds.show(true, () -> startCallActivity(intent), false);
    }

    public void getRoomId() {
        // Passes fetchRoomDetails to isConnection as a lambda, so the room request is made only if
        // isConnection invokes that callback.
        new isConnection(CallingActivity.this, () -> fetchRoomDetails());
    }

    private void fetchRoomDetails() {
        // Authorizes App with the stored "token" preference if it is not already authorized. The
        // request path is then built from the stored "user" value through App.getRoomId and
        // Client.setApi, and the GET is queued asynchronously, with the result delivered to the
        // callback below.
        if (!App.isAuthorize())
            App.authorize(PowerPreference.getDefaultFile().getString("token"));
        Client.getInstance().getApi()
                .Get(Client.setApi(App.getRoomId(PowerPreference.getDefaultFile().getString("user"))))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(@NotNull Call<ResponseBody> call, @NotNull Throwable t) {
                        // A transport or conversion failure is logged, a generic channel error
                        // toast is shown, and the Make Call button comes back.
                        com.lorvavel.freelivertalk.utils.Log.e("getRoomId_GetDetails",
                                "getRoomId_Error:" + t.getMessage());
                        Toast.makeText(CallingActivity.this, R.string.channel_error_title, Toast.LENGTH_SHORT).show();
                        showMakeCall();
                    }

                    @Override
                    public void onResponse(@NotNull Call<ResponseBody> call, @NotNull Response<ResponseBody> response) {
                        try {
                            // On an HTTP success the body text passes through Client.getApi before
                            // JSON parsing. If that gives
                            // {"returnCode":1,"data":{"vcUniqueId":"abc"}}, the call that follows
                            // is connectToRoom("abc", false, false, false, 30000).
                            if (response.isSuccessful()) {
                                ResponseBody body = response.body();
                                JSONObject jsonObject = new JSONObject(Client.getApi(body.string()));
                                com.lorvavel.freelivertalk.utils.Log.w("getRoomId_ResponseData",
                                        ">>" + jsonObject.toString());

                                int ResponseCode = jsonObject.getInt("returnCode");
                                JSONObject jsonFav = jsonObject.optJSONObject("data");
                                // A returnCode of 1 means the room id in data.vcUniqueId is
                                // usable. Any other code shows the server's "message" instead and
                                // brings back the Make Call button, as every failure below does.
                                if (ResponseCode == 1) {
                                    mRoomId = jsonFav.getString("vcUniqueId");
                                    // The flags mean: not a command-line run, no loopback, and
                                    // settings taken from preferences rather than this activity's
                                    // intent. The value 30000 is sent as the RUNTIME extra.
                                    connectToRoom(mRoomId, false, false, false, 30000);
                                } else {
                                    String message = jsonObject.getString("message");
                                    Toast.makeText(CallingActivity.this, message, Toast.LENGTH_LONG).show();
                                    showMakeCall();
                                }

                            } else {
                                // For a non-2xx reply the error body must be JSON with a "message"
                                // field. If it is not, the resulting exception goes to the catch
                                // below.
                                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                String message = jsonObject.getString("message");
                                Toast.makeText(CallingActivity.this, message, Toast.LENGTH_SHORT).show();
                                showMakeCall();
                                com.lorvavel.freelivertalk.utils.Log.w("Error",
                                        ">>" + jsonObject.toString());
                            }
                        } catch (Exception e) {
                            // Any exception ends here: JSON parsing, a missing field, reading the
                            // body, or anything thrown synchronously inside connectToRoom on this
                            // path. Each case shows the generic toast and restores the button, so
                            // the waiting layout does not stay on screen.
                            e.printStackTrace();
                            Toast.makeText(CallingActivity.this, R.string.channel_error_title, Toast.LENGTH_SHORT).show();
                            showMakeCall();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return carrying this request code restores the Make Call button, whatever its result
        // code.
        if (requestCode == CONNECTION_REQUEST) {
            showMakeCall();
        }
    }

    /**
     * Reverses the visibility switch made in MakeCall. It runs when the call screen returns and on
     * each failure path in fetchRoomDetails.
     */
    private void showMakeCall() {
        mBinding.btnMakeCall.setVisibility(View.VISIBLE);
        mBinding.layoutCallWaiting.setVisibility(View.GONE);
    }

    private void startCallActivity(Intent intent) {
        startActivityForResult(intent, CONNECTION_REQUEST);
    }

    /**
     * The default comes from a string resource parsed with Boolean.parseBoolean, so any text other
     * than "true" in any letter case gives false. The intent path reads the extra with that
     * default, and the other path reads the preference with the same default.
     */
    private boolean sharedPrefGetBoolean(
            int attributeId, String intentName, int defaultId, boolean useFromIntent) {
        boolean defaultValue = Boolean.parseBoolean(getString(defaultId));
        if (useFromIntent) {
            return getIntent().getBooleanExtra(intentName, defaultValue);
        } else {
            String attributeName = getString(attributeId);
            return sharedPref.getBoolean(attributeName, defaultValue);
        }
    }

    /**
     * Integer settings are stored as strings in preferences. A value that is not a number, such as
     * "abc", is logged and replaced by the resource default. The default resource is parsed before
     * any branch without a guard, so it must always hold a valid integer.
     */
    private int sharedPrefGetInteger(
            int attributeId, String intentName, int defaultId, boolean useFromIntent) {
        String defaultString = getString(defaultId);
        int defaultValue = Integer.parseInt(defaultString);
        if (useFromIntent) {
            return getIntent().getIntExtra(intentName, defaultValue);
        } else {
            String attributeName = getString(attributeId);
            String value = sharedPref.getString(attributeName, defaultString);
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                Log.e("CallActivity", "Wrong setting for: " + attributeName + ":" + value);
                return defaultValue;
            }
        }
    }

    /**
     * On the intent path a missing extra, which comes back as null, yields the resource default.
     * The preference path passes that same default to getString.
     */
    private String sharedPrefGetString(
            int attributeId, String intentName, int defaultId, boolean useFromIntent) {
        String defaultValue = getString(defaultId);
        if (useFromIntent) {
            String value = getIntent().getStringExtra(intentName);
            if (value != null) {
                return value;
            }
            return defaultValue;
        } else {
            String attributeName = getString(attributeId);
            return sharedPref.getString(attributeName, defaultValue);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // When EasyPermissions reports either a permanently denied permission in this result or a
        // denied permission anywhere in PERMISSION_LIST, the dialog offers a route to the system
        // settings screen for this app.
        if (EasyPermissions.somePermissionPermanentlyDenied(CallingActivity.this, perms)
                || EasyPermissions.somePermissionDenied(CallingActivity.this, PERMISSION_LIST)) {
            new AppSettingsDialog.Builder(CallingActivity.this).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied and the @AfterPermissionGranted method for code 856.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, CallingActivity.this);
    }

    /**
     * Puts a ClickableSpan over the same range with the same flags, then removes the URLSpan, so a
     * tap runs only OpenLink. The span parameter is final because the anonymous class captures it.
     */
    protected void makeSpanClickable(SpannableStringBuilder spannable,
                                     final URLSpan span) {
        int start = spannable.getSpanStart(span);
        int end = spannable.getSpanEnd(span);
        int flags = spannable.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                OpenLink(span.getURL());
            }
        };
        spannable.setSpan(clickable, start, end, flags);
        spannable.removeSpan(span);
    }

    /**
     * Accepts a URL only when URLUtil reports an http or https scheme. Anything else shows a
     * dialog naming the URL, which cannot be dismissed by tapping outside it and closes with its
     * Ok button, and then returns false.
     */
    private boolean validateUrl(String url) {
        if (URLUtil.isHttpsUrl(url) || URLUtil.isHttpUrl(url)) {
            return true;
        }

        new AlertDialog.Builder(this)
                .setTitle(getText(R.string.invalid_url_title))
                .setMessage(getString(R.string.invalid_url_text, url))
                .setCancelable(false)
                .setNeutralButton("Ok", (dialog, which) -> dialog.cancel())
                .create()
                .show();
        return false;
    }
    //endregion
}
