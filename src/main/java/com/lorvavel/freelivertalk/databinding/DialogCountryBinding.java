/*
 * Wraps the inflated dialog_country layout in an object that holds typed references to its
 * LinearLayoutCompat root and four child views: a text view, a progress bar, a RecyclerView and a
 * SearchView. Callers either inflate the layout through one of the two inflate methods, which both
 * end in bind, or pass an already inflated view straight to bind. bind looks up each child by ID
 * once, so afterwards callers read the public fields instead of repeating findViewById.
 */
package com.lorvavel.freelivertalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvavel.freelivertalk.R;

public final class DialogCountryBinding implements ViewBinding {
    /**
     * Returned by getRoot and typed as LinearLayoutCompat because bind casts the given view to
     * that class, so a root of any other class fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView conLstTvempty;

    @NonNull
    public final ProgressBar progressConlst;

    @NonNull
    public final RecyclerView rvContLst;

    @NonNull
    public final SearchView searchView;

    private DialogCountryBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView conLstTvempty, @NonNull ProgressBar progressConlst,
            @NonNull RecyclerView rvContLst, @NonNull SearchView searchView) {
        this.rootView = rootView;
        this.conLstTvempty = conLstTvempty;
        this.progressConlst = progressConlst;
        this.rvContLst = rvContLst;
        this.searchView = searchView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCountryBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container and nothing is
        // attached, so the caller places getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCountryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed to the inflater only so the root receives layout params that match
        // it; attaching is always done by the addView below, so when attachToParent is true the
        // parent must not be null.
        View root = inflater.inflate(R.layout.dialog_country, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCountryBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any missing view jump straight to the error path; id always holds
        // the ID of the last lookup, so the message names the first view not found, in the order
        // text view, progress bar, RecyclerView, SearchView.
        missingId: {
            id = R.id.con_lst_tvempty;
            AppCompatTextView conLstTvempty = rootView.findViewById(id);
            if (conLstTvempty == null) {
                break missingId;
            }

            id = R.id.progress_conlst;
            ProgressBar progressConlst = rootView.findViewById(id);
            if (progressConlst == null) {
                break missingId;
            }

            id = R.id.rv_cont_lst;
            RecyclerView rvContLst = rootView.findViewById(id);
            if (rvContLst == null) {
                break missingId;
            }

            id = R.id.searchView;
            SearchView searchView = rootView.findViewById(id);
            if (searchView == null) {
                break missingId;
            }

            return new DialogCountryBinding((LinearLayoutCompat) rootView, conLstTvempty,
                    progressConlst, rvContLst, searchView);
        }
        // getResourceName turns the numeric ID into a readable name of the form package:id/entry
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
