/*
 * Holds typed references to the views of the activity_subject_syllabus layout, whose root is a
 * ScrollView, so callers can reach them without repeated lookups. Both inflate overloads build the
 * layout and pass its root to bind. bind looks up nine child views by ID in a fixed order and
 * creates the holder only when every one of them is found. A caller normally inflates once, gives
 * getRoot() to the screen and then reads the public final fields, which all stay tied to that one
 * view tree.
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

public final class ActivitySubjectSyllabusBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), which narrows the ViewBinding return type to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout llSsSections;

  @NonNull
  public final LinearLayout llSsTexts;

  @NonNull
  public final ProgressBar ssProgress;

  @NonNull
  public final ProgressBar ssTopicProgressBar;

  @NonNull
  public final TextView tvSsCode;

  @NonNull
  public final TextView tvSsDesc;

  @NonNull
  public final TextView tvSsPaperType;

  @NonNull
  public final TextView tvSsProgressLabel;

  @NonNull
  public final TextView tvSsTitle;

  /**
   * Private, so instances come only from bind, and bind has already checked that none of these
   * arguments is null.
   */
  private ActivitySubjectSyllabusBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout llSsSections, @NonNull LinearLayout llSsTexts,
      @NonNull ProgressBar ssProgress, @NonNull ProgressBar ssTopicProgressBar,
      @NonNull TextView tvSsCode, @NonNull TextView tvSsDesc, @NonNull TextView tvSsPaperType,
      @NonNull TextView tvSsProgressLabel, @NonNull TextView tvSsTitle) {
    this.rootView = rootView;
    this.llSsSections = llSsSections;
    this.llSsTexts = llSsTexts;
    this.ssProgress = ssProgress;
    this.ssTopicProgressBar = ssTopicProgressBar;
    this.tvSsCode = tvSsCode;
    this.tvSsDesc = tvSsDesc;
    this.tvSsPaperType = tvSsPaperType;
    this.tvSsProgressLabel = tvSsProgressLabel;
    this.tvSsTitle = tvSsTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubjectSyllabusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubjectSyllabusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but forcing attach to false lets the inflater use the parent's layout
    // parameters for the root without adding it to the parent; the root is added below only when
    // attachToParent asks for it.
    View root = inflater.inflate(R.layout.activity_subject_syllabus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubjectSyllabusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first view
    // that was not found; this order decides which view is reported when several are absent.
    missingId: {
      id = R.id.llSsSections;
      LinearLayout llSsSections = ViewBindings.findChildViewById(rootView, id);
      if (llSsSections == null) {
        break missingId;
      }

      id = R.id.llSsTexts;
      LinearLayout llSsTexts = ViewBindings.findChildViewById(rootView, id);
      if (llSsTexts == null) {
        break missingId;
      }

      id = R.id.ssProgress;
      ProgressBar ssProgress = ViewBindings.findChildViewById(rootView, id);
      if (ssProgress == null) {
        break missingId;
      }

      id = R.id.ssTopicProgressBar;
      ProgressBar ssTopicProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ssTopicProgressBar == null) {
        break missingId;
      }

      id = R.id.tvSsCode;
      TextView tvSsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSsCode == null) {
        break missingId;
      }

      id = R.id.tvSsDesc;
      TextView tvSsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSsDesc == null) {
        break missingId;
      }

      id = R.id.tvSsPaperType;
      TextView tvSsPaperType = ViewBindings.findChildViewById(rootView, id);
      if (tvSsPaperType == null) {
        break missingId;
      }

      id = R.id.tvSsProgressLabel;
      TextView tvSsProgressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSsProgressLabel == null) {
        break missingId;
      }

      id = R.id.tvSsTitle;
      TextView tvSsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSsTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast assumes the layout root is a
      // ScrollView; any other root type throws ClassCastException here.
      return new ActivitySubjectSyllabusBinding((ScrollView) rootView, llSsSections, llSsTexts,
          ssProgress, ssTopicProgressBar, tvSsCode, tvSsDesc, tvSsPaperType, tvSsProgressLabel,
          tvSsTitle);
    }
    // For example, if llSsSections is found but llSsTexts is not, id still holds R.id.llSsTexts,
    // and getResourceName turns it into the package:type/name form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
