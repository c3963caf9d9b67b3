/*
 * Holds typed references to the views of the activity_admission_letter layout, so callers reach
 * them without repeated id lookups. Control enters through inflate, which builds the view tree and
 * passes its root to bind; bind can also be called directly on a tree that is already inflated.
 * bind looks up each required child by id. It then either hands all of them, with the root, to the
 * private constructor, or throws with the name of the first id it could not find. The object only
 * holds these references and has no behaviour of its own.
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

public final class ActivityAdmissionLetterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnMenuTop;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final TextInputEditText etAdmissionYear;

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

  private ActivityAdmissionLetterBinding(@NonNull ScrollView rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnMenuTop, @NonNull MaterialButton btnSubmit,
      @NonNull TextInputEditText etAdmissionYear, @NonNull TextInputEditText etFullName,
      @NonNull TextInputEditText etJambReg, @NonNull LinearLayout llHistoryContainer,
      @NonNull TextView tvNoHistory, @NonNull TextView tvServiceFee) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnMenuTop = btnMenuTop;
    this.btnSubmit = btnSubmit;
    this.etAdmissionYear = etAdmissionYear;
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
  public static ActivityAdmissionLetterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdmissionLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here;
    // attaching, if asked, happens next. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_admission_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdmissionLetterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Labeled block: any break skips the constructor call and falls through to the exception, with
    // id still holding the lookup that failed.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches the views below rootView, not rootView itself. Its generic
      // result is cast on assignment, so a view with this id but a different class throws
      // ClassCastException.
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

      id = R.id.etAdmissionYear;
      TextInputEditText etAdmissionYear = ViewBindings.findChildViewById(rootView, id);
      if (etAdmissionYear == null) {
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

      // Reached only when all nine lookups returned non-null.
      return new ActivityAdmissionLetterBinding((ScrollView) rootView, btnBack, btnMenuTop,
          btnSubmit, etAdmissionYear, etFullName, etJambReg, llHistoryContainer, tvNoHistory,
          tvServiceFee);
    }
    // Example: if btnSubmit is absent, btnBack and btnMenuTop are found, the third check breaks
    // with id equal to R.id.btnSubmit, and that id's resource name goes into the message. No later
    // view is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
