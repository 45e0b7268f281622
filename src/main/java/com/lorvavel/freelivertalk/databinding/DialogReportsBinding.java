/*
 * Wraps dialog_reports, whose only bound child is the AppCompatButton btnAccept under a plain
 * LinearLayout root. Inflating through either inflate overload ends in bind, which checks that one
 * view and returns the binding.
 */
package com.lorvavel.freelivertalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.lorvavel.freelivertalk.R;

public final class DialogReportsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnAccept;

    private DialogReportsBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnAccept) {
        this.rootView = rootView;
        this.btnAccept = btnAccept;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogReportsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogReportsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params for the root here; the addView below attaches it,
        // and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_reports, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogReportsBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup the block either returns or breaks with id set to R.id.btnAccept,
        // so that is the only ID the exception can name.
        missingId: {
            id = R.id.btnAccept;
            AppCompatButton btnAccept = rootView.findViewById(id);
            if (btnAccept == null) {
                break missingId;
            }

            return new DialogReportsBinding((LinearLayout) rootView, btnAccept);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
