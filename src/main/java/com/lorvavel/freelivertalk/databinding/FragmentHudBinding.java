/*
 * Binds fragment_hud, a RelativeLayout root with an ImageButton, five TextViews and a TableLayout,
 * all exposed as public final fields. Both inflate overloads inflate the layout and pass the
 * result to bind; bind resolves the seven children once, in declaration order, and throws
 * NullPointerException naming the first one absent. Callers then read the fields instead of
 * searching the view tree each time.
 */
package com.lorvavel.freelivertalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvavel.freelivertalk.R;

public final class FragmentHudBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton buttonToggleDebug;

    @NonNull
    public final TextView encoderStatCall;

    @NonNull
    public final TextView hudStatBwe;

    @NonNull
    public final TextView hudStatConnection;

    @NonNull
    public final TextView hudStatVideoRecv;

    @NonNull
    public final TextView hudStatVideoSend;

    /**
     * findViewById searches the whole subtree, so the text views may sit inside this TableLayout
     * or anywhere else under the root; the binding does not depend on how they are nested.
     */
    @NonNull
    public final TableLayout hudviewContainer;

    /**
     * Private; only bind calls it, after every lookup has succeeded, so no field is ever null.
     */
    private FragmentHudBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageButton buttonToggleDebug, @NonNull TextView encoderStatCall,
            @NonNull TextView hudStatBwe, @NonNull TextView hudStatConnection,
            @NonNull TextView hudStatVideoRecv, @NonNull TextView hudStatVideoSend,
            @NonNull TableLayout hudviewContainer) {
        this.rootView = rootView;
        this.buttonToggleDebug = buttonToggleDebug;
        this.encoderStatCall = encoderStatCall;
        this.hudStatBwe = hudStatBwe;
        this.hudStatConnection = hudStatConnection;
        this.hudStatVideoRecv = hudStatVideoRecv;
        this.hudStatVideoSend = hudStatVideoSend;
        this.hudviewContainer = hudviewContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHudBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHudBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to derive the root's layout params; attaching happens in the
        // addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_hud, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHudBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each of the seven lookups, starting with button_toggle_debug and ending
        // with hudview_container; the first null breaks out with id still naming that view, and
        // the IDs after it are not checked.
        missingId: {
            id = R.id.button_toggle_debug;
            ImageButton buttonToggleDebug = rootView.findViewById(id);
            if (buttonToggleDebug == null) {
                break missingId;
            }

            id = R.id.encoder_stat_call;
            TextView encoderStatCall = rootView.findViewById(id);
            if (encoderStatCall == null) {
                break missingId;
            }

            id = R.id.hud_stat_bwe;
            TextView hudStatBwe = rootView.findViewById(id);
            if (hudStatBwe == null) {
                break missingId;
            }

            id = R.id.hud_stat_connection;
            TextView hudStatConnection = rootView.findViewById(id);
            if (hudStatConnection == null) {
                break missingId;
            }

            id = R.id.hud_stat_video_recv;
            TextView hudStatVideoRecv = rootView.findViewById(id);
            if (hudStatVideoRecv == null) {
                break missingId;
            }

            id = R.id.hud_stat_video_send;
            TextView hudStatVideoSend = rootView.findViewById(id);
            if (hudStatVideoSend == null) {
                break missingId;
            }

            id = R.id.hudview_container;
            TableLayout hudviewContainer = rootView.findViewById(id);
            if (hudviewContainer == null) {
                break missingId;
            }

            return new FragmentHudBinding((RelativeLayout) rootView, buttonToggleDebug,
                    encoderStatCall, hudStatBwe, hudStatConnection, hudStatVideoRecv,
                    hudStatVideoSend, hudviewContainer);
        }
        // The numeric ID is turned into its package:id/entry resource name so the message
        // identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
