/*
 * Binds item_country_list, a LinearLayoutCompat root that holds an AppCompatTextView and a
 * CircleImageView from the de.hdodenhof library. inflate builds the tree and bind resolves both
 * children by ID, returning a binding only when both exist.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemCountryListBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView countryName;

    /**
     * Typed as CircleImageView, so the view with ID img_country must be that class or a subclass;
     * otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final CircleImageView imgCountry;

    private ItemCountryListBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView countryName, @NonNull CircleImageView imgCountry) {
        this.rootView = rootView;
        this.countryName = countryName;
        this.imgCountry = imgCountry;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCountryListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCountryListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies the root's layout params; the addView below attaches it, so a
        // true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_country_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCountryListBinding bind(@NonNull View rootView) {
        int id;
        // countryName is checked before imgCountry; if both are absent the exception names
        // country_name, because the first break leaves id at that ID.
        missingId: {
            id = R.id.country_name;
            AppCompatTextView countryName = rootView.findViewById(id);
            if (countryName == null) {
                break missingId;
            }

            id = R.id.img_country;
            CircleImageView imgCountry = rootView.findViewById(id);
            if (imgCountry == null) {
                break missingId;
            }

            return new ItemCountryListBinding((LinearLayoutCompat) rootView, countryName,
                    imgCountry);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
