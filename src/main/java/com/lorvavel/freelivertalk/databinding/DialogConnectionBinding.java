/*
 * Binds the connection dialog layout, exposing its retry button under a LinearLayout root. inflate
 * builds the tree from R.layout.dialog_connection and passes it to bind, which throws if the
 * button is absent.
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

public final class DialogConnectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnRetry;

  private DialogConnectionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnRetry) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if any, only supplies LayoutParams; attachToParent true needs it non-null for
    // addView below.
    View root = inflater.inflate(R.layout.dialog_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnRetry;
      // A view with this ID that is not an AppCompatButton fails the cast with ClassCastException
      // instead of reaching the null check.
      AppCompatButton btnRetry = (AppCompatButton) rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      return new DialogConnectionBinding((LinearLayout) rootView, btnRetry);
    }
    // Reached only from the break, with id still R.id.btnRetry, so the message ends in
    // :id/btnRetry after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
