/*
 * Wraps the brochure cut-offs screen, whose root is a FrameLayout: inflate builds the tree and
 * bind finds the progress bar, a LinearLayout container and the empty-state text by id, keeping
 * them in final fields. All three must be present, and the first missing one, in that order, ends
 * binding with a NullPointerException that names it.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;

public final class FragmentBrochureCutoffsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar brochureCutoffsProgress;

  /**
   * Container view; bind checks only that it exists, not its children.
   */
  @NonNull
  public final LinearLayout llBrochureCutoffs;

  @NonNull
  public final TextView tvBrochureCutoffsEmpty;

  private FragmentBrochureCutoffsBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar brochureCutoffsProgress, @NonNull LinearLayout llBrochureCutoffs,
      @NonNull TextView tvBrochureCutoffsEmpty) {
    this.rootView = rootView;
    this.brochureCutoffsProgress = brochureCutoffsProgress;
    this.llBrochureCutoffs = llBrochureCutoffs;
    this.tvBrochureCutoffsEmpty = tvBrochureCutoffsEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrochureCutoffsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrochureCutoffsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the FrameLayout root itself comes back; the next step
    // attaches it only when asked and then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_brochure_cutoffs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrochureCutoffsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id tracks the current lookup so a break reports it: with the progress bar absent, id stays
    // R.id.brochureCutoffsProgress and later ids are never searched.
    missingId: {
      id = R.id.brochureCutoffsProgress;
      ProgressBar brochureCutoffsProgress = ViewBindings.findChildViewById(rootView, id);
      if (brochureCutoffsProgress == null) {
        break missingId;
      }

      id = R.id.llBrochureCutoffs;
      LinearLayout llBrochureCutoffs = ViewBindings.findChildViewById(rootView, id);
      if (llBrochureCutoffs == null) {
        break missingId;
      }

      id = R.id.tvBrochureCutoffsEmpty;
      TextView tvBrochureCutoffsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvBrochureCutoffsEmpty == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a FrameLayout.
      return new FragmentBrochureCutoffsBinding((FrameLayout) rootView, brochureCutoffsProgress,
          llBrochureCutoffs, tvBrochureCutoffsEmpty);
    }
    // Turns the id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
