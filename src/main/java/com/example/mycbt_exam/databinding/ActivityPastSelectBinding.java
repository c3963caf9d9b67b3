/*
 * Gives typed references to the views of the activity_past_select layout. Either inflate overload
 * builds the view tree and passes its root to bind. bind finds all six required children by ID and
 * only then calls the private constructor, so an instance never has a null view field. getRoot
 * returns the top LinearLayout for the caller to display.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityPastSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnStart;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Spinner spExamType;

  @NonNull
  public final Spinner spSubject;

  @NonNull
  public final Spinner spYear;

  private ActivityPastSelectBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnBack,
      @NonNull MaterialButton btnStart, @NonNull ProgressBar progressBar,
      @NonNull Spinner spExamType, @NonNull Spinner spSubject, @NonNull Spinner spYear) {
    // The constructor only stores references; bind, its only caller here, has already found every
    // view.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnStart = btnStart;
    this.progressBar = progressBar;
    this.spExamType = spExamType;
    this.spSubject = spSubject;
    this.spYear = spYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPastSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the new view tree detached, with no parent layout params
    // applied to its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPastSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated layout root, not the parent, as the view given to bind, and
    // attaching is done by hand next. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_past_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPastSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its search, so a break leaves id naming the first missing view in
    // this order, and later views are never looked up.
    missingId: {
      id = R.id.btnBack;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnStart;
      MaterialButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.spExamType;
      Spinner spExamType = ViewBindings.findChildViewById(rootView, id);
      if (spExamType == null) {
        break missingId;
      }

      id = R.id.spSubject;
      Spinner spSubject = ViewBindings.findChildViewById(rootView, id);
      if (spSubject == null) {
        break missingId;
      }

      id = R.id.spYear;
      Spinner spYear = ViewBindings.findChildViewById(rootView, id);
      if (spYear == null) {
        break missingId;
      }

      // The cast needs the view passed to bind to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityPastSelectBinding((LinearLayout) rootView, btnBack, btnStart, progressBar,
          spExamType, spSubject, spYear);
    }
    // getResourceName gives a name of the form package:id/spYear, and that name ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
