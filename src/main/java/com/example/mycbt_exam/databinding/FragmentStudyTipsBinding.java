/*
 * Binds a layout whose root is a FrameLayout to a RecyclerView, a progress bar and a text view.
 * bind resolves the three IDs in order and builds the binding only when all are found, so every
 * public field is non-null. Both inflate overloads end in bind.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;

public final class FragmentStudyTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvStudyTips;

  @NonNull
  public final ProgressBar tipsProgress;

  @NonNull
  public final TextView tvTipsEmpty;

  /**
   * Private constructor whose only caller is bind, which calls it after each argument has passed
   * its null check.
   */
  private FragmentStudyTipsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvStudyTips, @NonNull ProgressBar tipsProgress,
      @NonNull TextView tvTipsEmpty) {
    this.rootView = rootView;
    this.rvStudyTips = rvStudyTips;
    this.tipsProgress = tipsProgress;
    this.tvTipsEmpty = tvTipsEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudyTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudyTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only informs layout parameters.
    // addView below does the attaching and throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_study_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudyTipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With rvStudyTips missing, the very first check breaks with id equal to R.id.rvStudyTips, and
    // tipsProgress and tvTipsEmpty are never searched.
    missingId: {
      id = R.id.rvStudyTips;
      RecyclerView rvStudyTips = ViewBindings.findChildViewById(rootView, id);
      if (rvStudyTips == null) {
        break missingId;
      }

      id = R.id.tipsProgress;
      ProgressBar tipsProgress = ViewBindings.findChildViewById(rootView, id);
      if (tipsProgress == null) {
        break missingId;
      }

      id = R.id.tvTipsEmpty;
      TextView tvTipsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsEmpty == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a FrameLayout.
      return new FragmentStudyTipsBinding((FrameLayout) rootView, rvStudyTips, tipsProgress,
          tvTipsEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
