/*
 * Binds the activity_original_jamb_result layout, whose ScrollView root holds two image views, a
 * Material submit button, three text input fields, a history container and two text views. An
 * instance comes from inflate, which creates the layout and passes it to bind, or from calling
 * bind on an existing view. bind looks up the nine children in a fixed order and returns an
 * instance only when every one is found; otherwise it throws, naming the first absent view. The
 * fields are final, so they keep pointing at the views found when bind ran.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityOriginalJambResultBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnMenuTop;

  @NonNull
  public final MaterialButton btnSubmit;

  /**
   * The three input fields are Material TextInputEditText views; their getText returns an
   * Editable, not a String.
   */
  @NonNull
  public final TextInputEditText etExamYear;

  @NonNull
  public final TextInputEditText etFullName;

  @NonNull
  public final TextInputEditText etJambReg;

  @NonNull
  public final LinearLayout llHistoryContainer;

  @NonNull
  public final TextView tvNoHistory;

  @NonNull
  public final TextView tvServiceFee;

  /**
   * Private; bind is the only caller and passes only non-null views, in the same order as these
   * parameters.
   */
  private ActivityOriginalJambResultBinding(@NonNull ScrollView rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnMenuTop, @NonNull MaterialButton btnSubmit,
      @NonNull TextInputEditText etExamYear, @NonNull TextInputEditText etFullName,
      @NonNull TextInputEditText etJambReg, @NonNull LinearLayout llHistoryContainer,
      @NonNull TextView tvNoHistory, @NonNull TextView tvServiceFee) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnMenuTop = btnMenuTop;
    this.btnSubmit = btnSubmit;
    this.etExamYear = etExamYear;
    this.etFullName = etFullName;
    this.etJambReg = etJambReg;
    this.llHistoryContainer = llHistoryContainer;
    this.tvNoHistory = tvNoHistory;
    this.tvServiceFee = tvServiceFee;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOriginalJambResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the ScrollView root's layout parameters are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOriginalJambResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, so root is the ScrollView itself, which
    // bind needs for its cast.
    View root = inflater.inflate(R.layout.activity_original_jamb_result, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOriginalJambResultBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is then reported.
    int id;
    // Example: if btnBack and btnMenuTop are found but btnSubmit is not, the third check breaks
    // out with id equal to R.id.btnSubmit, and the remaining six lookups never run.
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

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etExamYear;
      TextInputEditText etExamYear = ViewBindings.findChildViewById(rootView, id);
      if (etExamYear == null) {
        break missingId;
      }

      id = R.id.etFullName;
      TextInputEditText etFullName = ViewBindings.findChildViewById(rootView, id);
      if (etFullName == null) {
        break missingId;
      }

      id = R.id.etJambReg;
      TextInputEditText etJambReg = ViewBindings.findChildViewById(rootView, id);
      if (etJambReg == null) {
        break missingId;
      }

      id = R.id.llHistoryContainer;
      LinearLayout llHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryContainer == null) {
        break missingId;
      }

      id = R.id.tvNoHistory;
      TextView tvNoHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvNoHistory == null) {
        break missingId;
      }

      id = R.id.tvServiceFee;
      TextView tvServiceFee = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceFee == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView.
      return new ActivityOriginalJambResultBinding((ScrollView) rootView, btnBack, btnMenuTop,
          btnSubmit, etExamYear, etFullName, etJambReg, llHistoryContainer, tvNoHistory,
          tvServiceFee);
    }
    // getResourceName gives the full package:id/entry form, and throws Resources.NotFoundException
    // for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
