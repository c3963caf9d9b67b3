/*
 * Binds the views of the activity_result_reprint layout to typed final fields: a ScrollView root
 * holding back and menu images, a submit button, three TextInputEditText fields, a history
 * container with the tvNoHistory text, and a service fee text. As with the checker binding,
 * inflate inflates the layout and hands its root to bind. bind finds each required id beneath the
 * root in order and builds an instance only if all are present; otherwise it throws a
 * NullPointerException that names the first missing id.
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

public final class ActivityResultReprintBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnMenuTop;

  @NonNull
  public final MaterialButton btnSubmit;

  /**
   * Typed as TextInputEditText, so bind needs the views with these ids to be that Material class
   * or a subclass, not just any EditText.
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
   * Private, with bind as its only caller. bind's arguments must keep this parameter order, since
   * several neighbouring parameters share a type and a swap would still compile.
   */
  private ActivityResultReprintBinding(@NonNull ScrollView rootView, @NonNull ImageView btnBack,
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
  public static ActivityResultReprintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultReprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root rather than parent. The attach happens below
    // and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_result_reprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultReprintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id holding the missing id, which the message
    // after the block then names.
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

      // Reached only when all nine lookups succeeded. The cast requires the layout root to be a
      // ScrollView.
      return new ActivityResultReprintBinding((ScrollView) rootView, btnBack, btnMenuTop, btnSubmit,
          etExamYear, etFullName, etJambReg, llHistoryContainer, tvNoHistory, tvServiceFee);
    }
    // For example, a layout without etJambReg stops right after the etFullName lookup, and the
    // message names id/etJambReg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
