/*
 * Holds typed references to the views of the activity_buy_epin layout. inflate builds that layout,
 * optionally adds it to a parent, and passes its root to bind; callers may also call bind on an
 * existing tree. bind looks up all fourteen required views by id in field order. If any is absent
 * it throws a NullPointerException naming the first missing id; otherwise it hands every view to
 * the private constructor. The root must be a ScrollView.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityBuyEpinBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and typed as ScrollView because bind casts the root to that
   * type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Every public view is final and non-null once construction succeeds, because bind rejects any
   * tree that lacks one.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnMenuTop;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final CardView cardDe;

  @NonNull
  public final CardView cardUtme;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etFullName;

  @NonNull
  public final TextInputEditText etProfileCode;

  @NonNull
  public final LinearLayout llHistoryContainer;

  @NonNull
  public final RadioButton rbDe;

  @NonNull
  public final RadioButton rbUtme;

  @NonNull
  public final RadioGroup rgEpinType;

  @NonNull
  public final TextView tvNoHistory;

  @NonNull
  public final TextView tvServiceFee;

  /**
   * Private, so instances come only from bind, after all fourteen lookups pass; the argument order
   * mirrors the lookup order.
   */
  private ActivityBuyEpinBinding(@NonNull ScrollView rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnMenuTop, @NonNull MaterialButton btnSubmit, @NonNull CardView cardDe,
      @NonNull CardView cardUtme, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etFullName, @NonNull TextInputEditText etProfileCode,
      @NonNull LinearLayout llHistoryContainer, @NonNull RadioButton rbDe,
      @NonNull RadioButton rbUtme, @NonNull RadioGroup rgEpinType, @NonNull TextView tvNoHistory,
      @NonNull TextView tvServiceFee) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnMenuTop = btnMenuTop;
    this.btnSubmit = btnSubmit;
    this.cardDe = cardDe;
    this.cardUtme = cardUtme;
    this.etEmail = etEmail;
    this.etFullName = etFullName;
    this.etProfileCode = etProfileCode;
    this.llHistoryContainer = llHistoryContainer;
    this.rbDe = rbDe;
    this.rbUtme = rbUtme;
    this.rgEpinType = rgEpinType;
    this.tvNoHistory = tvNoHistory;
    this.tvServiceFee = tvServiceFee;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyEpinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyEpinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the parent only lends layout parameters and
    // the returned view is the layout root; attaching happens below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_buy_epin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyEpinBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error path with the id of the first missing view.
    int id;
    missingId: {
      // Lookups stop at the first null. For example, if cardDe and tvServiceFee are both missing,
      // only cardDe is named in the exception.
      id = R.id.btnBack;
      // Searches all descendants of rootView, not rootView itself.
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

      id = R.id.cardDe;
      CardView cardDe = ViewBindings.findChildViewById(rootView, id);
      if (cardDe == null) {
        break missingId;
      }

      id = R.id.cardUtme;
      CardView cardUtme = ViewBindings.findChildViewById(rootView, id);
      if (cardUtme == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etFullName;
      TextInputEditText etFullName = ViewBindings.findChildViewById(rootView, id);
      if (etFullName == null) {
        break missingId;
      }

      id = R.id.etProfileCode;
      TextInputEditText etProfileCode = ViewBindings.findChildViewById(rootView, id);
      if (etProfileCode == null) {
        break missingId;
      }

      id = R.id.llHistoryContainer;
      LinearLayout llHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryContainer == null) {
        break missingId;
      }

      id = R.id.rbDe;
      RadioButton rbDe = ViewBindings.findChildViewById(rootView, id);
      if (rbDe == null) {
        break missingId;
      }

      id = R.id.rbUtme;
      RadioButton rbUtme = ViewBindings.findChildViewById(rootView, id);
      if (rbUtme == null) {
        break missingId;
      }

      id = R.id.rgEpinType;
      RadioGroup rgEpinType = ViewBindings.findChildViewById(rootView, id);
      if (rgEpinType == null) {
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

      // The ScrollView cast is reached only after every lookup has found its view; a root of
      // another type throws ClassCastException here.
      return new ActivityBuyEpinBinding((ScrollView) rootView, btnBack, btnMenuTop, btnSubmit,
          cardDe, cardUtme, etEmail, etFullName, etProfileCode, llHistoryContainer, rbDe, rbUtme,
          rgEpinType, tvNoHistory, tvServiceFee);
    }
    // id still holds the lookup that failed, and getResourceName expands it to its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
