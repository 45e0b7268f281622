/*
 * Every control forwards to the host activity through OnCallEvents, taken in onAttach by casting
 * the context, so the host must implement it. The scaling mode is tracked here, while the
 * microphone state lives in the host and comes back from onToggleMic. The slider, shown only for
 * video calls that ask for it, reads its position as a percentage of the full capture format: the
 * text follows while dragging, and the new format is sent once, on release.
 */
package apprtc;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.lorvavel.freelivertalk.R;
import com.lorvavel.freelivertalk.databinding.FragmentCallBinding;

import org.webrtc.RendererCommon.ScalingType;

/**
 * The call's controls: the room id as the contact name, hang up, switch camera, video scaling (fill /
 * fit), microphone on / off and, when asked for, the capture-quality slider with its format text.
 */
public class CallFragment extends Fragment {

    public interface OnCallEvents {
        void onCallHangUp();

        void onCameraSwitch();

        void onVideoScalingSwitch(ScalingType scalingType);

        void onCaptureFormatChange(int width, int height, int framerate);

        /** Returns whether the microphone is now on. */
        boolean onToggleMic();
    }

    private OnCallEvents callEvents;
    /**
     * Starts at FILL to match the full-screen view's scaling set by CallActivity.
     */
    private ScalingType scalingType = ScalingType.SCALE_ASPECT_FILL;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host doesn't implement OnCallEvents.
        callEvents = (OnCallEvents) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentCallBinding binding = FragmentCallBinding.inflate(inflater, container, false);
        Bundle args = requireArguments();
        binding.contactNameCall.setText(args.getString(CallActivity.EXTRA_ROOMID));
        binding.buttonCallDisconnect.setOnClickListener(v -> callEvents.onCallHangUp());
        binding.buttonCallSwitchCamera.setOnClickListener(v -> callEvents.onCameraSwitch());
        binding.buttonCallScalingMode.setOnClickListener(v -> {
            // Flips between the two modes and shows the icon of the new one.
            scalingType = scalingType == ScalingType.SCALE_ASPECT_FILL
                    ? ScalingType.SCALE_ASPECT_FIT : ScalingType.SCALE_ASPECT_FILL;
            binding.buttonCallScalingMode.setImageResource(scalingType == ScalingType.SCALE_ASPECT_FILL
                    ? R.drawable.ic_scaling : R.drawable.ic_scaling_fit);
            callEvents.onVideoScalingSwitch(scalingType);
        });
        binding.buttonCallToggleMic.setOnClickListener(
                v -> binding.buttonCallToggleMic.setAlpha(callEvents.onToggleMic() ? 1.0f : 0.3f));

        // Defaults to a video call, as PeerConnectionClient does.
        boolean videoCall = args.getBoolean(CallActivity.EXTRA_VIDEO_CALL, true);
        if (!videoCall) {
            binding.buttonCallSwitchCamera.setVisibility(View.GONE);
            binding.buttonCallScalingMode.setVisibility(View.GONE);
        }
        if (videoCall && args.getBoolean(CallActivity.EXTRA_VIDEO_CAPTUREQUALITYSLIDER, false)) {
            // The format resolved by PeerConnectionClient, which CallActivity put into the
            // arguments.
            int width = args.getInt(CallActivity.EXTRA_VIDEO_WIDTH);
            int height = args.getInt(CallActivity.EXTRA_VIDEO_HEIGHT);
            int fps = args.getInt(CallActivity.EXTRA_VIDEO_FPS);
            binding.captureFormatSliderCall.setProgress(100);
            binding.captureFormatTextCall.setText(getString(R.string.format_description, width, height, fps));
            binding.captureFormatSliderCall.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                /** The format at a slider position: that share of the full size (at least a tenth), same frame rate. */
                private int[] format(int progress) {
                    // Example at 1280 x 720: progress 50 gives 640 x 360; progress 33 gives 422 x
                    // 237, rounded down to even as 422 x 236; any progress under 10 counts as 10,
                    // giving 128 x 72.
                    int share = Math.max(10, progress);
                    return new int[] {width * share / 100 & ~1, height * share / 100 & ~1, fps};
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    int[] format = format(progress);
                    binding.captureFormatTextCall.setText(
                            getString(R.string.format_description, format[0], format[1], format[2]));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    int[] format = format(seekBar.getProgress());
                    // Sent once per drag, with the position where the finger lifted.
                    callEvents.onCaptureFormatChange(format[0], format[1], format[2]);
                }
            });
        } else {
            binding.captureFormatSliderCall.setVisibility(View.GONE);
            binding.captureFormatTextCall.setVisibility(View.GONE);
        }
        return binding.getRoot();
    }
}
