/*
 * Binds fragment_call, a RelativeLayout root holding four ImageButtons, a LinearLayout, a SeekBar
 * and two TextViews, to typed public fields. A caller inflates the layout or passes an existing
 * view to bind, which looks up all eight children by ID and constructs the binding only if every
 * one is present; otherwise it throws and names the first missing ID. After that the fields need
 * no null checks, as each is declared @NonNull and only bind reaches the private constructor.
 */
package com.lorvavel.freelivertalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvavel.freelivertalk.R;

public final class FragmentCallBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout because bind casts the view to that class; getRoot returns it with
     * that type, so callers need no cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton buttonCallDisconnect;

    @NonNull
    public final ImageButton buttonCallScalingMode;

    @NonNull
    public final ImageButton buttonCallSwitchCamera;

    @NonNull
    public final ImageButton buttonCallToggleMic;

    /**
     * Unlike the four ImageButton fields this is a LinearLayout; bind assigns the lookup to a
     * LinearLayout variable, so a view with this ID of an unrelated class fails there with
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout buttonsCallContainer;

    @NonNull
    public final SeekBar captureFormatSliderCall;

    @NonNull
    public final TextView captureFormatTextCall;

    @NonNull
    public final TextView contactNameCall;

    private FragmentCallBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageButton buttonCallDisconnect,
            @NonNull ImageButton buttonCallScalingMode,
            @NonNull ImageButton buttonCallSwitchCamera,
            @NonNull ImageButton buttonCallToggleMic,
            @NonNull LinearLayout buttonsCallContainer,
            @NonNull SeekBar captureFormatSliderCall,
            @NonNull TextView captureFormatTextCall, @NonNull TextView contactNameCall) {
        this.rootView = rootView;
        this.buttonCallDisconnect = buttonCallDisconnect;
        this.buttonCallScalingMode = buttonCallScalingMode;
        this.buttonCallSwitchCamera = buttonCallSwitchCamera;
        this.buttonCallToggleMic = buttonCallToggleMic;
        this.buttonsCallContainer = buttonsCallContainer;
        this.captureFormatSliderCall = captureFormatSliderCall;
        this.captureFormatTextCall = captureFormatTextCall;
        this.contactNameCall = contactNameCall;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the root's layout attributes that depend on a
        // parent are not applied, and the caller must place getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater build layout params from
        // the parent without adding the view; the addView below does the adding, so a true
        // attachToParent with a null parent throws.
        View root = inflater.inflate(R.layout.fragment_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCallBinding bind(@NonNull View rootView) {
        int id;
        // The eight lookups run in field order, from the disconnect button down to the contact
        // name text; id is overwritten before each, so on a break it holds the first ID that was
        // not found, and later IDs are never checked.
        missingId: {
            id = R.id.button_call_disconnect;
            ImageButton buttonCallDisconnect = rootView.findViewById(id);
            if (buttonCallDisconnect == null) {
                break missingId;
            }

            id = R.id.button_call_scaling_mode;
            ImageButton buttonCallScalingMode = rootView.findViewById(id);
            if (buttonCallScalingMode == null) {
                break missingId;
            }

            id = R.id.button_call_switch_camera;
            ImageButton buttonCallSwitchCamera = rootView.findViewById(id);
            if (buttonCallSwitchCamera == null) {
                break missingId;
            }

            id = R.id.button_call_toggle_mic;
            ImageButton buttonCallToggleMic = rootView.findViewById(id);
            if (buttonCallToggleMic == null) {
                break missingId;
            }

            id = R.id.buttons_call_container;
            LinearLayout buttonsCallContainer = rootView.findViewById(id);
            if (buttonsCallContainer == null) {
                break missingId;
            }

            id = R.id.capture_format_slider_call;
            SeekBar captureFormatSliderCall = rootView.findViewById(id);
            if (captureFormatSliderCall == null) {
                break missingId;
            }

            id = R.id.capture_format_text_call;
            TextView captureFormatTextCall = rootView.findViewById(id);
            if (captureFormatTextCall == null) {
                break missingId;
            }

            id = R.id.contact_name_call;
            TextView contactNameCall = rootView.findViewById(id);
            if (contactNameCall == null) {
                break missingId;
            }

            // Reached only after all eight lookups returned views; the cast requires the view
            // given to bind to be a RelativeLayout.
            return new FragmentCallBinding((RelativeLayout) rootView, buttonCallDisconnect,
                    buttonCallScalingMode, buttonCallSwitchCamera, buttonCallToggleMic,
                    buttonsCallContainer, captureFormatSliderCall, captureFormatTextCall,
                    contactNameCall);
        }
        // getResourceName converts the numeric ID into a package:id/entry name so the exception
        // says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
