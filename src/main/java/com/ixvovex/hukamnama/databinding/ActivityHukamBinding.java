/*
 * Holds typed references to the views of the activity_hukam layout, whose root is a DrawerLayout.
 * The inflate methods build the layout and hand its root to bind. bind looks up each required
 * child by ID and throws if any one is missing, so a binding exists only when every field refers
 * to a real view. getRoot returns the root for setContentView.
 */
package com.ixvovex.hukamnama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.ixvovex.hukamnama.R;

public final class ActivityHukamBinding implements ViewBinding {
  /**
   * The layout root. bind passes the same view for this field and for drawerLayout, so both name
   * one object.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RelativeLayout hukamAudioContainer;

  @NonNull
  public final TextView hukamAudioElapsedTime;

  @NonNull
  public final Button hukamAudioLanguageButton;

  @NonNull
  public final ImageButton hukamAudioPlayButton;

  @NonNull
  public final LinearLayout hukamAudioPlayerContainer;

  @NonNull
  public final TextView hukamAudioRemainTime;

  @NonNull
  public final SeekBar hukamAudioSeekbar;

  @NonNull
  public final TextView hukamAudioTrackDesc;

  @NonNull
  public final RecyclerView hukamLines;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final TextView networkingUnavailable;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already found every view.
   */
  private ActivityHukamBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull RelativeLayout hukamAudioContainer, @NonNull TextView hukamAudioElapsedTime,
      @NonNull Button hukamAudioLanguageButton, @NonNull ImageButton hukamAudioPlayButton,
      @NonNull LinearLayout hukamAudioPlayerContainer, @NonNull TextView hukamAudioRemainTime,
      @NonNull SeekBar hukamAudioSeekbar, @NonNull TextView hukamAudioTrackDesc,
      @NonNull RecyclerView hukamLines, @NonNull CoordinatorLayout mainContent,
      @NonNull NavigationView navView, @NonNull TextView networkingUnavailable,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.hukamAudioContainer = hukamAudioContainer;
    this.hukamAudioElapsedTime = hukamAudioElapsedTime;
    this.hukamAudioLanguageButton = hukamAudioLanguageButton;
    this.hukamAudioPlayButton = hukamAudioPlayButton;
    this.hukamAudioPlayerContainer = hukamAudioPlayerContainer;
    this.hukamAudioRemainTime = hukamAudioRemainTime;
    this.hukamAudioSeekbar = hukamAudioSeekbar;
    this.hukamAudioTrackDesc = hukamAudioTrackDesc;
    this.hukamLines = hukamLines;
    this.mainContent = mainContent;
    this.navView = navView;
    this.networkingUnavailable = networkingUnavailable;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHukamBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHukamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards. The parent still
    // supplies layout params, and bind gets the layout's own root. Inflating with attach set to
    // true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_hukam, parent, false);
    // With attachToParent true, parent must be non-null despite its Nullable mark, because addView
    // is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in a fixed order. Before each lookup, id is set to the ID being checked,
   * so a break leaves the missing view's ID in id for the error below.
   */
  @NonNull
  public static ActivityHukamBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: every break skips the return and falls through to the error path. Reaching
    // the return means all fourteen lookups succeeded.
    missingId: {
      // The root itself is the drawer. The cast throws ClassCastException before any lookup if the
      // given view is not a DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.hukamAudioContainer;
      // ViewBindings.findChildViewById returns null when no view under rootView has this ID, and
      // that null sends control to the error path.
      RelativeLayout hukamAudioContainer = ViewBindings.findChildViewById(rootView, id);
      if (hukamAudioContainer == null) {
        break missingId;
      }

      id = R.id.hukamAudioElapsedTime;
      TextView hukamAudioElapsedTime = ViewBindings.findChildViewById(rootView, id);
      if (hukamAudioElapsedTime == null) {
        break missingId;
      }

      id = R.id.hukamAudioLanguageButton;
      Button hukamAudioLanguageButton = ViewBindings.findChildViewById(rootView, id);
      if (hukamAudioLanguageButton == null) {
        break missingId;
      }

      id = R.id.hukamAudioPlayButton;
      ImageButton hukamAudioPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (hukamAudioPlayButton == null) {
        break missingId;
      }

      id = R.id.hukamAudioPlayerContainer;
      LinearLayout hukamAudioPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (hukamAudioPlayerContainer == null) {
        break missingId;
      }

      id = R.id.hukamAudioRemainTime;
      TextView hukamAudioRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (hukamAudioRemainTime == null) {
        break missingId;
      }

      id = R.id.hukamAudioSeekbar;
      SeekBar hukamAudioSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (hukamAudioSeekbar == null) {
        break missingId;
      }

      id = R.id.hukamAudioTrackDesc;
      TextView hukamAudioTrackDesc = ViewBindings.findChildViewById(rootView, id);
      if (hukamAudioTrackDesc == null) {
        break missingId;
      }

      id = R.id.hukamLines;
      RecyclerView hukamLines = ViewBindings.findChildViewById(rootView, id);
      if (hukamLines == null) {
        break missingId;
      }

      id = R.id.mainContent;
      CoordinatorLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.navView;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.networkingUnavailable;
      TextView networkingUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (networkingUnavailable == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so the same DrawerLayout fills both
      // root and drawerLayout.
      return new ActivityHukamBinding((DrawerLayout) rootView, drawerLayout, hukamAudioContainer,
          hukamAudioElapsedTime, hukamAudioLanguageButton, hukamAudioPlayButton,
          hukamAudioPlayerContainer, hukamAudioRemainTime, hukamAudioSeekbar, hukamAudioTrackDesc,
          hukamLines, mainContent, navView, networkingUnavailable, progressBar, toolbar);
    }
    // For example, if navView were absent, id would still hold R.id.navView after the break, and
    // getResourceName would give its full name in the form package:id/navView for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Every version of activity_hukam that the app can inflate must contain all fourteen IDs, or
    // bind throws here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
