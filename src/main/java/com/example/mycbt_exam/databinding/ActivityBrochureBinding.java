/*
 * Binds the brochure layout, whose LinearLayout root holds a ViewPager2 and a TabLayout, into one
 * object with typed fields. Either inflate overload ends in bind, which requires both views to be
 * present.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.mycbt_exam.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityBrochureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 brochurePager;

  @NonNull
  public final TabLayout brochureTabs;

  private ActivityBrochureBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 brochurePager, @NonNull TabLayout brochureTabs) {
    this.rootView = rootView;
    this.brochurePager = brochurePager;
    this.brochureTabs = brochureTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrochureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrochureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. With attachToParent true it is added to parent afterwards, so
    // parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_brochure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrochureBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // brochurePager is checked before brochureTabs, so if both are missing the message names
    // brochurePager.
    missingId: {
      id = R.id.brochurePager;
      ViewPager2 brochurePager = ViewBindings.findChildViewById(rootView, id);
      if (brochurePager == null) {
        break missingId;
      }

      id = R.id.brochureTabs;
      TabLayout brochureTabs = ViewBindings.findChildViewById(rootView, id);
      if (brochureTabs == null) {
        break missingId;
      }

      // Built only after both lookups succeed; the root must itself be a LinearLayout.
      return new ActivityBrochureBinding((LinearLayout) rootView, brochurePager, brochureTabs);
    }
    // The message ends with the resource name of whichever id caused the break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
