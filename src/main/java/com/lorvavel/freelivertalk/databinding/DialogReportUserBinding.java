/*
 * Wraps the dialog_report_user layout and holds its LinearLayoutCompat root and three
 * AppCompatTextView children, report1, report2 and report3. inflate builds the view tree and hands
 * it to bind, which resolves each child by ID and returns a binding only when all three exist.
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

public final class DialogReportUserBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView report1;

    @NonNull
    public final AppCompatTextView report2;

    @NonNull
    public final AppCompatTextView report3;

    /**
     * Private, so every instance comes through bind, which ensures no field is null.
     */
    private DialogReportUserBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView report1, @NonNull AppCompatTextView report2,
            @NonNull AppCompatTextView report3) {
        this.rootView = rootView;
        this.report1 = report1;
        this.report2 = report2;
        this.report3 = report3;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogReportUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogReportUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses the parent only to build the root's layout params; attaching is left
        // to the addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_report_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogReportUserBinding bind(@NonNull View rootView) {
        int id;
        // For example, if report1 and report2 are found but report3 is not, the break fires with
        // id equal to R.id.report3, and the exception message names report3.
        missingId: {
            id = R.id.report1;
            AppCompatTextView report1 = rootView.findViewById(id);
            if (report1 == null) {
                break missingId;
            }

            id = R.id.report2;
            AppCompatTextView report2 = rootView.findViewById(id);
            if (report2 == null) {
                break missingId;
            }

            id = R.id.report3;
            AppCompatTextView report3 = rootView.findViewById(id);
            if (report3 == null) {
                break missingId;
            }

            return new DialogReportUserBinding((LinearLayoutCompat) rootView, report1, report2,
                    report3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
