/*
 * Gives typed access to the attempt detail layout: a back button, a progress bar, a question
 * RecyclerView and three TextViews under a LinearLayout root. Both inflate overloads inflate
 * R.layout.activity_attempt_detail and pass the root to bind. bind finds all six views, or it
 * throws before any instance exists.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityAttemptDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvQuestions;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSummary;

  /**
   * Private; only bind calls it, after every view has been checked to be non-null.
   */
  private ActivityAttemptDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnBack, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvQuestions, @NonNull TextView tvEmpty, @NonNull TextView tvHeader,
      @NonNull TextView tvSummary) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.progressBar = progressBar;
    this.rvQuestions = rvQuestions;
    this.tvEmpty = tvEmpty;
    this.tvHeader = tvHeader;
    this.tvSummary = tvSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttemptDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttemptDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only supplies layout params. The addView below
    // does the attaching when it is requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_attempt_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttemptDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order btnBack, progressBar, rvQuestions, tvEmpty, tvHeader, tvSummary,
    // and id is reassigned before each one, so the first view missing in that order decides the
    // reported id.
    missingId: {
      id = R.id.btnBack;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvQuestions;
      RecyclerView rvQuestions = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestions == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, which matches the return type of
      // getRoot.
      return new ActivityAttemptDetailBinding((LinearLayout) rootView, btnBack, progressBar,
          rvQuestions, tvEmpty, tvHeader, tvSummary);
    }
    // The resource name of the missing id is added to the message, for example ending in
    // id/rvQuestions when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
