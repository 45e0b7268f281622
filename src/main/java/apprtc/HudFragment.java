/*
 * CallActivity passes each statistics batch here on the main thread, about once a second; the
 * binding is null outside the view's lifetime, so batches arriving before the view exists or after
 * it is destroyed are dropped. Each report is flattened into a name-to-value map and routed by its
 * type to one text line.
 */
package apprtc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.lorvavel.freelivertalk.databinding.FragmentHudBinding;

import java.util.HashMap;
import java.util.Map;

import org.webrtc.StatsReport;

/**
 * The call's HUD: the encoder line, and (shown by the debug button) the connection state, bandwidth and
 * sent / received video, from the peer connection's statistics.
 */
public class HudFragment extends Fragment {

    private FragmentHudBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHudBinding.inflate(inflater, container, false);
        // INVISIBLE keeps the panel's space in the layout; the debug button flips it.
        binding.hudviewContainer.setVisibility(View.INVISIBLE);
        binding.buttonToggleDebug.setOnClickListener(v -> binding.hudviewContainer.setVisibility(
                binding.hudviewContainer.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so late statistics don't touch views that are gone.
        binding = null;
    }

    public void updateEncoderStatistics(StatsReport[] reports) {
        if (binding == null) {
            return;
        }
        for (StatsReport report : reports) {
            Map<String, String> values = new HashMap<>();
            for (StatsReport.Value value : report.values) {
                // A repeated name keeps its last value.
                values.put(value.name, value.value);
            }
            if (report.type.equals("VideoBwe")) {
                // Bits per second to kbps by integer division: 1500000 becomes 1500 kbps.
                binding.hudStatBwe.setText("Bandwidth: "
                        + Long.parseLong(values.get("googAvailableSendBandwidth")) / 1000 + " kbps");
            } else if (report.type.equals("googCandidatePair")) {
                // Connected only when the pair's googActiveConnection value is exactly true.
                binding.hudStatConnection.setText(("true".equals(values.get("googActiveConnection"))
                        ? "Connected" : "Connecting") + ", candidates " + values.get("localCandidates")
                        + " / " + values.get("remoteCandidates"));
            } else if (report.type.equals("ssrc") && report.id.endsWith("_send")) {
                String format = values.get("googFrameWidthSent") + "x" + values.get("googFrameHeightSent");
                binding.encoderStatCall.setText(values.get("googCodecName") + " " + format);
                binding.hudStatVideoSend.setText("Sent: " + format + ", " + values.get("framesEncoded") + " frames");
            } else if (report.type.equals("ssrc")) {
                binding.hudStatVideoRecv.setText("Received: " + values.get("framesDecoded") + " frames");
            }
        }
    }
}
