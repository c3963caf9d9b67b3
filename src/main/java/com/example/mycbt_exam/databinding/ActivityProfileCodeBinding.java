/*
 * Gives typed references to eight views of the activity_profile_code layout, whose root is a
 * ScrollView. Either inflate overload builds the view tree and hands its root to bind. bind must
 * find all eight IDs before the private constructor runs, so no field of an instance is null. If
 * any ID is absent, bind throws a NullPointerException naming it instead of returning.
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

public final class ActivityProfileCodeBinding implements ViewBinding {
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
  public final TextInputEditText etIdentifier;

  @NonNull
  public final LinearLayout llHistoryContainer;

  @NonNull
  public final TextView tvNoHistory;

  @NonNull
  public final TextView tvServiceFee;

  private ActivityProfileCodeBinding(@NonNull ScrollView rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnMenuTop, @NonNull MaterialButton btnSubmit,
      @NonNull TextInputEditText etFullName, @NonNull TextInputEditText etIdentifier,
      @NonNull LinearLayout llHistoryContainer, @NonNull TextView tvNoHistory,
      @NonNull TextView tvServiceFee) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnMenuTop = btnMenuTop;
    this.btnSubmit = btnSubmit;
    this.etFullName = etFullName;
    this.etIdentifier = etIdentifier;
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
  public static ActivityProfileCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the returned root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the view passed to bind, and attaching is done by hand below.
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_profile_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break leaves id on the first missing view, checked in field
    // order; the views after it are not searched.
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

      id = R.id.etFullName;
      // Both text fields are typed as TextInputEditText, so the layout must declare that class for
      // these IDs or the assignment throws ClassCastException.
      TextInputEditText etFullName = ViewBindings.findChildViewById(rootView, id);
      if (etFullName == null) {
        break missingId;
      }

      id = R.id.etIdentifier;
      TextInputEditText etIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (etIdentifier == null) {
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

      // Reached only when all eight lookups succeeded. The cast needs the view given to bind to be
      // a ScrollView.
      return new ActivityProfileCodeBinding((ScrollView) rootView, btnBack, btnMenuTop, btnSubmit,
          etFullName, etIdentifier, llHistoryContainer, tvNoHistory, tvServiceFee);
    }
    // getResourceName turns the failed id into a name of the form package:id/etIdentifier for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
