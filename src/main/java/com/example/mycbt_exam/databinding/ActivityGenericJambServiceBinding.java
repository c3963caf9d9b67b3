/*
 * Binds the activity_generic_jamb_service layout, whose root is a ScrollView, to seven typed
 * views: a back image, a submit button, three text input fields, and two text views for the title
 * and the fee. inflate builds the view tree and passes it to bind. bind resolves each id in
 * declaration order and either constructs the binding through the private constructor or throws an
 * exception naming the first missing id. The binding holds references only and sets no text,
 * listeners or values.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityGenericJambServiceBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Declared as ImageView, so any ImageView subclass carrying this id satisfies bind.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnGenSubmit;

  /**
   * The three input fields use the Material TextInputEditText type, so a plain EditText carrying
   * one of these ids fails the lookup with ClassCastException.
   */
  @NonNull
  public final TextInputEditText etGenFullName;

  @NonNull
  public final TextInputEditText etGenJambReg;

  @NonNull
  public final TextInputEditText etGenYear;

  @NonNull
  public final TextView tvGenericFee;

  @NonNull
  public final TextView tvGenericTitle;

  /**
   * Only bind calls this, and only after all seven views have been found, so every stored field is
   * non-null.
   */
  private ActivityGenericJambServiceBinding(@NonNull ScrollView rootView,
      @NonNull ImageView btnBack, @NonNull MaterialButton btnGenSubmit,
      @NonNull TextInputEditText etGenFullName, @NonNull TextInputEditText etGenJambReg,
      @NonNull TextInputEditText etGenYear, @NonNull TextView tvGenericFee,
      @NonNull TextView tvGenericTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnGenSubmit = btnGenSubmit;
    this.etGenFullName = etGenFullName;
    this.etGenJambReg = etGenJambReg;
    this.etGenYear = etGenYear;
    this.tvGenericFee = tvGenericFee;
    this.tvGenericTitle = tvGenericTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenericJambServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenericJambServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the new root. Passing true for
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_generic_jamb_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenericJambServiceBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // For example, if etGenYear were missing, id would be R.id.etGenYear at the break and the
      // message would name it, even if later ids were also absent.
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnGenSubmit;
      MaterialButton btnGenSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnGenSubmit == null) {
        break missingId;
      }

      id = R.id.etGenFullName;
      TextInputEditText etGenFullName = ViewBindings.findChildViewById(rootView, id);
      if (etGenFullName == null) {
        break missingId;
      }

      id = R.id.etGenJambReg;
      TextInputEditText etGenJambReg = ViewBindings.findChildViewById(rootView, id);
      if (etGenJambReg == null) {
        break missingId;
      }

      id = R.id.etGenYear;
      TextInputEditText etGenYear = ViewBindings.findChildViewById(rootView, id);
      if (etGenYear == null) {
        break missingId;
      }

      id = R.id.tvGenericFee;
      TextView tvGenericFee = ViewBindings.findChildViewById(rootView, id);
      if (tvGenericFee == null) {
        break missingId;
      }

      id = R.id.tvGenericTitle;
      TextView tvGenericTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGenericTitle == null) {
        break missingId;
      }

      // The root must be a ScrollView, otherwise this cast throws ClassCastException.
      return new ActivityGenericJambServiceBinding((ScrollView) rootView, btnBack, btnGenSubmit,
          etGenFullName, etGenJambReg, etGenYear, tvGenericFee, tvGenericTitle);
    }
    // Resolves the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
