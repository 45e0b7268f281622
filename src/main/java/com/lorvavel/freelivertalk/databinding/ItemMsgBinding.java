/*
 * Binds item_msg, a LinearLayoutCompat root that contains two nested LinearLayoutCompat layouts
 * and four AppCompatTextViews, all exposed as public final fields. A caller inflates the layout or
 * hands an existing view to bind; bind checks six IDs in a fixed order and either returns the
 * complete binding or throws on the first missing one. Because bind requires all six views, the
 * layout must contain both nested layouts and all four text views at the same time.
 */
package com.lorvavel.freelivertalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lorvavel.freelivertalk.R;

public final class ItemMsgBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView messageBody;

    @NonNull
    public final AppCompatTextView messageTheir;

    /**
     * Same class as the root, but the root is not looked up by ID: it is the view passed to bind,
     * so it is held separately in rootView.
     */
    @NonNull
    public final LinearLayoutCompat receivedLayout;

    @NonNull
    public final LinearLayoutCompat sentLayout;

    @NonNull
    public final AppCompatTextView time1;

    @NonNull
    public final AppCompatTextView time2;

    private ItemMsgBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView messageBody, @NonNull AppCompatTextView messageTheir,
            @NonNull LinearLayoutCompat receivedLayout, @NonNull LinearLayoutCompat sentLayout,
            @NonNull AppCompatTextView time1, @NonNull AppCompatTextView time2) {
        this.rootView = rootView;
        this.messageBody = messageBody;
        this.messageTheir = messageTheir;
        this.receivedLayout = receivedLayout;
        this.sentLayout = sentLayout;
        this.time1 = time1;
        this.time2 = time2;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only so the root gets matching layout params;
        // attaching is done by the addView below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMsgBinding bind(@NonNull View rootView) {
        int id;
        // The order is messageBody, messageTheir, receivedLayout, sentLayout, time1, time2; for
        // example, if only time1 is missing, the first four succeed, the break fires with id equal
        // to R.id.time1, and time2 is never looked up.
        missingId: {
            id = R.id.message_body;
            AppCompatTextView messageBody = rootView.findViewById(id);
            if (messageBody == null) {
                break missingId;
            }

            id = R.id.message_their;
            AppCompatTextView messageTheir = rootView.findViewById(id);
            if (messageTheir == null) {
                break missingId;
            }

            id = R.id.receivedLayout;
            LinearLayoutCompat receivedLayout = rootView.findViewById(id);
            if (receivedLayout == null) {
                break missingId;
            }

            id = R.id.sentLayout;
            LinearLayoutCompat sentLayout = rootView.findViewById(id);
            if (sentLayout == null) {
                break missingId;
            }

            id = R.id.time1;
            AppCompatTextView time1 = rootView.findViewById(id);
            if (time1 == null) {
                break missingId;
            }

            id = R.id.time2;
            AppCompatTextView time2 = rootView.findViewById(id);
            if (time2 == null) {
                break missingId;
            }

            return new ItemMsgBinding((LinearLayoutCompat) rootView, messageBody, messageTheir,
                    receivedLayout, sentLayout, time1, time2);
        }
        // getResourceName gives the package:id/entry name of the failed ID for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
