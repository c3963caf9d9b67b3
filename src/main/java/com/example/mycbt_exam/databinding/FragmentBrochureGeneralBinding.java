/*
 * Wraps the brochure general-info screen, rooted in a FrameLayout: inflate builds the tree and
 * hands it to bind, which looks up the progress bar, a LinearLayout container and the empty-state
 * text by id and stores them in final fields. The lookups run in that order, and the first that
 * returns null raises a NullPointerException naming that id.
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

public final class FragmentBrochureGeneralBinding implements ViewBinding {
  /**
   * Root of the tree, available only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar brochureGeneralProgress;

  @NonNull
  public final LinearLayout llBrochureGeneral;

  @NonNull
  public final TextView tvBrochureGeneralEmpty;

  private FragmentBrochureGeneralBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar brochureGeneralProgress, @NonNull LinearLayout llBrochureGeneral,
      @NonNull TextView tvBrochureGeneralEmpty) {
    this.rootView = rootView;
    this.brochureGeneralProgress = brochureGeneralProgress;
    this.llBrochureGeneral = llBrochureGeneral;
    this.tvBrochureGeneralEmpty = tvBrochureGeneralEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrochureGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root's XML layout attributes have no container to be
    // resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrochureGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached during inflation so root is the layout itself; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_brochure_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrochureGeneralBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.brochureGeneralProgress;
      ProgressBar brochureGeneralProgress = ViewBindings.findChildViewById(rootView, id);
      if (brochureGeneralProgress == null) {
        break missingId;
      }

      id = R.id.llBrochureGeneral;
      LinearLayout llBrochureGeneral = ViewBindings.findChildViewById(rootView, id);
      if (llBrochureGeneral == null) {
        break missingId;
      }

      // Last check, reached only when the progress bar and container were found, so a break here
      // leaves id at R.id.tvBrochureGeneralEmpty.
      id = R.id.tvBrochureGeneralEmpty;
      TextView tvBrochureGeneralEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvBrochureGeneralEmpty == null) {
        break missingId;
      }

      // Requires rootView to be a FrameLayout; any other type throws ClassCastException.
      return new FragmentBrochureGeneralBinding((FrameLayout) rootView, brochureGeneralProgress,
          llBrochureGeneral, tvBrochureGeneralEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
