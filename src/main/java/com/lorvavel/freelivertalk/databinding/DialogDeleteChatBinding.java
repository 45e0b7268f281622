/*
 * Wraps the inflated dialog_delete_chat layout and holds its LinearLayoutCompat root, two
 * AppCompatButtons and one AppCompatTextView as public final fields. Both inflate overloads lead
 * into bind, which resolves every child once and fails fast if any is absent, so callers can set
 * listeners and text on the fields directly.
 */
package com.lorvavel.freelivertalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lorvavel.freelivertalk.R;

public final class DialogDeleteChatBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatButton chatDelete;

    @NonNull
    public final AppCompatTextView deletChatmsgTv;

    @NonNull
    public final AppCompatButton noDeletechat;

    private DialogDeleteChatBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatButton chatDelete, @NonNull AppCompatTextView deletChatmsgTv,
            @NonNull AppCompatButton noDeletechat) {
        this.rootView = rootView;
        this.chatDelete = chatDelete;
        this.deletChatmsgTv = deletChatmsgTv;
        this.noDeletechat = noDeletechat;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDeleteChatBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching; the returned root is not inside
        // any container until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDeleteChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params that fit it; the addView below
        // does the attaching, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_delete_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDeleteChatBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run chatDelete, deletChatmsgTv, noDeletechat in that order; on the first null
        // the break leaves id set to that view's ID, which the exception below reports.
        missingId: {
            id = R.id.chat_delete;
            AppCompatButton chatDelete = rootView.findViewById(id);
            if (chatDelete == null) {
                break missingId;
            }

            id = R.id.delet_chatmsg_tv;
            AppCompatTextView deletChatmsgTv = rootView.findViewById(id);
            if (deletChatmsgTv == null) {
                break missingId;
            }

            id = R.id.no_deletechat;
            AppCompatButton noDeletechat = rootView.findViewById(id);
            if (noDeletechat == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed; the cast requires the view passed to
            // bind to be a LinearLayoutCompat.
            return new DialogDeleteChatBinding((LinearLayoutCompat) rootView, chatDelete,
                    deletChatmsgTv, noDeletechat);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
