/*
 * Binds the activity_jamb_services layout, whose root is a LinearLayout, to four child views: two
 * ImageViews, a LinearLayout container and a ProgressBar. inflate builds the tree and passes its
 * root to bind, which looks up each id under the root and either builds the binding or throws
 * naming the first view it could not find.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;

public final class ActivityJambServicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnMenuTop;

  @NonNull
  public final LinearLayout llServicesContainer;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityJambServicesBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnMenuTop, @NonNull LinearLayout llServicesContainer,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnMenuTop = btnMenuTop;
    this.llServicesContainer = llServicesContainer;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJambServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJambServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which bind needs. Attaching,
    // when requested, is done afterward and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_jamb_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJambServicesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookups run in the order btnBack, btnMenuTop, llServicesContainer, progressBar. The
    // first one that returns null leaves the block with id still set to that view's constant.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnMenuTop;
      ImageView btnMenuTop = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuTop == null) {
        break missingId;
      }

      id = R.id.llServicesContainer;
      LinearLayout llServicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (llServicesContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only if all four views were found. The cast requires the bound root to be a
      // LinearLayout.
      return new ActivityJambServicesBinding((LinearLayout) rootView, btnBack, btnMenuTop,
          llServicesContainer, progressBar);
    }
    // Turns the failed id into its resource name so the exception names the absent view rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
