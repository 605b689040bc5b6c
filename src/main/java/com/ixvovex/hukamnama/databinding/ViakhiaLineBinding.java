/*
 * Binds a row layout whose root is a LinearLayout holding one required TextView, giving typed
 * access to that text view. Both inflate overloads end in bind, which looks the child up by ID and
 * throws if it is absent, so a caller gets either a complete binding or an exception.
 */
package com.ixvovex.hukamnama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvovex.hukamnama.R;

public final class ViakhiaLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gurmukhiLine;

  private ViakhiaLineBinding(@NonNull LinearLayout rootView, @NonNull TextView gurmukhiLine) {
    this.rootView = rootView;
    this.gurmukhiLine = gurmukhiLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViakhiaLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViakhiaLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added to the parent only afterwards when asked;
    // passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.viakhia_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViakhiaLineBinding bind(@NonNull View rootView) {
    TextView gurmukhiLine = (TextView) ViewBindings.findChildViewById(rootView, R.id.gurmukhiLine);
    if (gurmukhiLine == null) {
      String missingId = rootView.getResources().getResourceName(R.id.gurmukhiLine);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the supplied root to be a LinearLayout; any other root type throws
    // ClassCastException here.
    return new ViakhiaLineBinding((LinearLayout) rootView, gurmukhiLine);
  }
}
