/*
 * Binds the views of the activity_admission_status layout to typed fields. It has the same set as
 * the admission letter binding except for an admission-year field. inflate creates the tree and
 * delegates to bind. bind resolves every required child by id and builds the object only if all of
 * them are present; otherwise it throws with the name of the first missing id. Fields are final
 * and set once, so a binding always refers to the one tree it was built from.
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

public final class ActivityAdmissionStatusBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast requires the layout root to be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnMenuTop;

  @NonNull
  public final MaterialButton btnSubmit;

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
   * Takes the views in the same order that bind passes them. Several parameters share a type, so
   * swapping two of them would still compile but would bind the wrong views.
   */
  private ActivityAdmissionStatusBinding(@NonNull ScrollView rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnMenuTop, @NonNull MaterialButton btnSubmit,
      @NonNull TextInputEditText etFullName, @NonNull TextInputEditText etJambReg,
      @NonNull LinearLayout llHistoryContainer, @NonNull TextView tvNoHistory,
      @NonNull TextView tvServiceFee) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnMenuTop = btnMenuTop;
    this.btnSubmit = btnSubmit;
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
  public static ActivityAdmissionStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdmissionStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is kept false for the inflater, so parent only shapes the layout params. A
    // true attachToParent with a null parent would reach addView on null.
    View root = inflater.inflate(R.layout.activity_admission_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdmissionStatusBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Break leaves id at the failing lookup; success returns from inside the block.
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
      // Assigning the generic result to MaterialButton casts it, so a different widget under this
      // id throws ClassCastException instead of yielding null.
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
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

      // Only reached after all eight checks pass; the root cast happens here, after the child
      // lookups.
      return new ActivityAdmissionStatusBinding((ScrollView) rootView, btnBack, btnMenuTop,
          btnSubmit, etFullName, etJambReg, llHistoryContainer, tvNoHistory, tvServiceFee);
    }
    // The message carries the full resource name of the id left by the last break, for example the
    // name for R.id.etJambReg if that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
