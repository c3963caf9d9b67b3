/*
 * Binds the activity_instructions layout, whose root is a ScrollView, to 14 typed child views,
 * including three MaterialButtons, two LinearLayouts, a ProgressBar and eight TextViews. Both
 * inflate overloads feed the inflated root into bind. Bind looks each id up under the root in
 * field order and either builds the binding or throws naming the first view it could not find.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;
import com.google.android.material.button.MaterialButton;

/**
 * An instance exists only after bind found every child, so all public fields are non-null for its
 * lifetime.
 */
public final class ActivityInstructionsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnBuyFromInstructions;

  @NonNull
  public final MaterialButton btnStart;

  @NonNull
  public final LinearLayout llPreviewBanner;

  @NonNull
  public final LinearLayout llSubjects;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvAttemptBadge;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvDownloadNotice;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPreviewText;

  @NonNull
  public final TextView tvTotalQ;

  @NonNull
  public final TextView tvYear;

  /**
   * Private and reached only from bind, which has already checked each argument for null.
   */
  private ActivityInstructionsBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnBack,
      @NonNull MaterialButton btnBuyFromInstructions, @NonNull MaterialButton btnStart,
      @NonNull LinearLayout llPreviewBanner, @NonNull LinearLayout llSubjects,
      @NonNull ProgressBar progressBar, @NonNull TextView tvAttemptBadge, @NonNull TextView tvCode,
      @NonNull TextView tvDownloadNotice, @NonNull TextView tvDuration, @NonNull TextView tvName,
      @NonNull TextView tvPreviewText, @NonNull TextView tvTotalQ, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBuyFromInstructions = btnBuyFromInstructions;
    this.btnStart = btnStart;
    this.llPreviewBanner = llPreviewBanner;
    this.llSubjects = llSubjects;
    this.progressBar = progressBar;
    this.tvAttemptBadge = tvAttemptBadge;
    this.tvCode = tvCode;
    this.tvDownloadNotice = tvDownloadNotice;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
    this.tvPreviewText = tvPreviewText;
    this.tvTotalQ = tvTotalQ;
    this.tvYear = tvYear;
  }

  /**
   * Gives back the ScrollView that bind cast, for use with setContentView or as the child added to
   * a parent.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ActivityInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the ScrollView itself rather than the
    // parent. The manual addView below then attaches exactly that view.
    View root = inflater.inflate(R.layout.activity_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the 14 ids in declaration order, from btnBack through tvYear. The first null result
   * stops the search, and rootView must be a ScrollView for the constructor call to succeed.
   */
  @NonNull
  public static ActivityInstructionsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnBack;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBuyFromInstructions;
      MaterialButton btnBuyFromInstructions = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyFromInstructions == null) {
        break missingId;
      }

      id = R.id.btnStart;
      MaterialButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.llPreviewBanner;
      LinearLayout llPreviewBanner = ViewBindings.findChildViewById(rootView, id);
      if (llPreviewBanner == null) {
        break missingId;
      }

      id = R.id.llSubjects;
      LinearLayout llSubjects = ViewBindings.findChildViewById(rootView, id);
      if (llSubjects == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvAttemptBadge;
      TextView tvAttemptBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvAttemptBadge == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvDownloadNotice;
      TextView tvDownloadNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadNotice == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPreviewText;
      TextView tvPreviewText = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewText == null) {
        break missingId;
      }

      id = R.id.tvTotalQ;
      TextView tvTotalQ = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalQ == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // Runs only when no lookup broke out of the block. A root of any type other than ScrollView
      // fails here with a ClassCastException.
      return new ActivityInstructionsBinding((ScrollView) rootView, btnBack,
          btnBuyFromInstructions, btnStart, llPreviewBanner, llSubjects, progressBar,
          tvAttemptBadge, tvCode, tvDownloadNotice, tvDuration, tvName, tvPreviewText, tvTotalQ,
          tvYear);
    }
    // id still holds the constant that failed; for example, if only tvYear is absent, the message
    // names tvYear's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
