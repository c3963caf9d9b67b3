/*
 * Wraps the analysis screen layout so callers get typed references to its progress bar, back,
 * refresh and sign-in controls, the performance chart, five LinearLayout panels and five
 * TextViews. Both inflate overloads inflate R.layout.activity_analysis and hand the root to bind,
 * and bind can also be called directly on a root that is already inflated. bind finds all fifteen
 * child views before it builds the object, so a constructed binding never holds a null field. The
 * fields are final and are set once, in the private constructor.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.PerformanceChartView;
import com.example.mycbt_exam.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds one final reference per required view, plus the root returned by getRoot.
 */
public final class ActivityAnalysisBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to LinearLayout, so a root of another
   * type fails with ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar analysisProgress;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnRefresh;

  @NonNull
  public final MaterialButton btnSignIn;

  @NonNull
  public final PerformanceChartView chartPerformance;

  @NonNull
  public final LinearLayout llApplications;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llEmptyState;

  @NonNull
  public final LinearLayout llNotLoggedIn;

  @NonNull
  public final LinearLayout llPeriodStats;

  @NonNull
  public final TextView tvEmptySub;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvSummarySub;

  @NonNull
  public final TextView tvTrendIndicator;

  @NonNull
  public final TextView tvTrendSub;

  /**
   * Private so that only bind can build an instance, after every view has been found; the
   * arguments map one to one onto the fields.
   */
  private ActivityAnalysisBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar analysisProgress, @NonNull ImageView btnBack,
      @NonNull ImageView btnRefresh, @NonNull MaterialButton btnSignIn,
      @NonNull PerformanceChartView chartPerformance, @NonNull LinearLayout llApplications,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llEmptyState,
      @NonNull LinearLayout llNotLoggedIn, @NonNull LinearLayout llPeriodStats,
      @NonNull TextView tvEmptySub, @NonNull TextView tvSummary, @NonNull TextView tvSummarySub,
      @NonNull TextView tvTrendIndicator, @NonNull TextView tvTrendSub) {
    this.rootView = rootView;
    this.analysisProgress = analysisProgress;
    this.btnBack = btnBack;
    this.btnRefresh = btnRefresh;
    this.btnSignIn = btnSignIn;
    this.chartPerformance = chartPerformance;
    this.llApplications = llApplications;
    this.llContent = llContent;
    this.llEmptyState = llEmptyState;
    this.llNotLoggedIn = llNotLoggedIn;
    this.llPeriodStats = llPeriodStats;
    this.tvEmptySub = tvEmptySub;
    this.tvSummary = tvSummary;
    this.tvSummarySub = tvSummarySub;
    this.tvTrendIndicator = tvTrendIndicator;
    this.tvTrendSub = tvTrendSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout params from a container and is
   * not attached to one.
   */
  @NonNull
  public static ActivityAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only supplies the root's layout params here; when
    // attachment is asked for, the addView below does it.
    View root = inflater.inflate(R.layout.activity_analysis, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws even though the root may already have
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAnalysisBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and breaks out, id still
    // holds that view's resource id for the message below. Views are checked in field order: if
    // both btnBack and tvSummary were missing, only btnBack would be reported.
    missingId: {
      id = R.id.analysisProgress;
      ProgressBar analysisProgress = ViewBindings.findChildViewById(rootView, id);
      if (analysisProgress == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      ImageView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btnSignIn;
      MaterialButton btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.chartPerformance;
      PerformanceChartView chartPerformance = ViewBindings.findChildViewById(rootView, id);
      if (chartPerformance == null) {
        break missingId;
      }

      id = R.id.llApplications;
      LinearLayout llApplications = ViewBindings.findChildViewById(rootView, id);
      if (llApplications == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llEmptyState;
      LinearLayout llEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyState == null) {
        break missingId;
      }

      id = R.id.llNotLoggedIn;
      LinearLayout llNotLoggedIn = ViewBindings.findChildViewById(rootView, id);
      if (llNotLoggedIn == null) {
        break missingId;
      }

      id = R.id.llPeriodStats;
      LinearLayout llPeriodStats = ViewBindings.findChildViewById(rootView, id);
      if (llPeriodStats == null) {
        break missingId;
      }

      id = R.id.tvEmptySub;
      TextView tvEmptySub = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptySub == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tvSummarySub;
      TextView tvSummarySub = ViewBindings.findChildViewById(rootView, id);
      if (tvSummarySub == null) {
        break missingId;
      }

      id = R.id.tvTrendIndicator;
      TextView tvTrendIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvTrendIndicator == null) {
        break missingId;
      }

      id = R.id.tvTrendSub;
      TextView tvTrendSub = ViewBindings.findChildViewById(rootView, id);
      if (tvTrendSub == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast also requires the root itself to
      // be a LinearLayout.
      return new ActivityAnalysisBinding((LinearLayout) rootView, analysisProgress, btnBack,
          btnRefresh, btnSignIn, chartPerformance, llApplications, llContent, llEmptyState,
          llNotLoggedIn, llPeriodStats, tvEmptySub, tvSummary, tvSummarySub, tvTrendIndicator,
          tvTrendSub);
    }
    // Turns the numeric id into its package:type/name resource name, for example one ending in
    // id/btnSignIn, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Any layout that lacks one of these ids fails here, when bind runs, rather than later when a
    // field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
