/*
 * Holds typed references to the views of the activity_buy_code layout so callers can reach them
 * without repeated id lookups. A caller gets an instance either from inflate, which builds the
 * layout and hands its root to bind, or by calling bind directly on a view tree that already
 * exists. bind looks up all twenty required child views by id. It throws a NullPointerException
 * naming the first id that is absent, and otherwise passes every view to the private constructor.
 * The root must be a ScrollView, and each reference stays fixed for the life of the binding.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityBuyCodeBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; typed as ScrollView because bind casts the root
   * to that type before storing it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field is final and set once in the constructor, so a binding never switches
   * to views from another inflation. Callers may treat these as non-null, because bind refuses any
   * tree that lacks one of them.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnMinus;

  @NonNull
  public final MaterialButton btnPay;

  @NonNull
  public final ImageView btnPlus;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final TextInputEditText etReferral;

  @NonNull
  public final LinearLayout llRecipientDetails;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton rbForMyself;

  @NonNull
  public final RadioButton rbForOthers;

  @NonNull
  public final RadioButton rbLifetime;

  @NonNull
  public final RadioButton rbTrial;

  @NonNull
  public final RadioGroup rgBuyingFor;

  @NonNull
  public final RadioGroup rgCodeType;

  @NonNull
  public final TextView tvQtySummary;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvUnitPrice;

  /**
   * Private, so the only way to get an instance is through inflate or bind, which check every view
   * first. The parameters follow the same order in which bind looks the views up.
   */
  private ActivityBuyCodeBinding(@NonNull ScrollView rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnMinus, @NonNull MaterialButton btnPay, @NonNull ImageView btnPlus,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etName,
      @NonNull TextInputEditText etPhone, @NonNull TextInputEditText etReferral,
      @NonNull LinearLayout llRecipientDetails, @NonNull ProgressBar progressBar,
      @NonNull RadioButton rbForMyself, @NonNull RadioButton rbForOthers,
      @NonNull RadioButton rbLifetime, @NonNull RadioButton rbTrial,
      @NonNull RadioGroup rgBuyingFor, @NonNull RadioGroup rgCodeType,
      @NonNull TextView tvQtySummary, @NonNull TextView tvQuantity, @NonNull TextView tvTotal,
      @NonNull TextView tvUnitPrice) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnMinus = btnMinus;
    this.btnPay = btnPay;
    this.btnPlus = btnPlus;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etReferral = etReferral;
    this.llRecipientDetails = llRecipientDetails;
    this.progressBar = progressBar;
    this.rbForMyself = rbForMyself;
    this.rbForOthers = rbForOthers;
    this.rbLifetime = rbLifetime;
    this.rbTrial = rbTrial;
    this.rgBuyingFor = rgBuyingFor;
    this.rgCodeType = rgCodeType;
    this.tvQtySummary = tvQtySummary;
    this.tvQuantity = tvQuantity;
    this.tvTotal = tvTotal;
    this.tvUnitPrice = tvUnitPrice;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same root that bind received, the view whose subtree holds every field above.
    return rootView;
  }

  @NonNull
  public static ActivityBuyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, so the root gets no layout parameters from a container and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching so the parent only supplies layout parameters for the root.
    // Attaching is done by hand below, so the view handed to bind is always the layout root and
    // never the parent.
    View root = inflater.inflate(R.layout.activity_buy_code, parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true, since this call is made on it
      // directly.
      parent.addView(root);
    }
    // The root goes through the same checks whether or not it was attached, so the inflate path
    // fails exactly as a direct bind call would.
    return bind(root);
  }

  @NonNull
  public static ActivityBuyCodeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error path with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing the message names the
      // earliest. For example, with btnPay and tvTotal both absent, the exception reports btnPay.
      id = R.id.btnBack;
      // findChildViewById searches the descendants of rootView at any depth but does not match
      // rootView itself.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnMinus;
      ImageView btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btnPay;
      MaterialButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btnPlus;
      ImageView btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etName;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etReferral;
      TextInputEditText etReferral = ViewBindings.findChildViewById(rootView, id);
      if (etReferral == null) {
        break missingId;
      }

      id = R.id.llRecipientDetails;
      LinearLayout llRecipientDetails = ViewBindings.findChildViewById(rootView, id);
      if (llRecipientDetails == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rbForMyself;
      RadioButton rbForMyself = ViewBindings.findChildViewById(rootView, id);
      if (rbForMyself == null) {
        break missingId;
      }

      id = R.id.rbForOthers;
      RadioButton rbForOthers = ViewBindings.findChildViewById(rootView, id);
      if (rbForOthers == null) {
        break missingId;
      }

      id = R.id.rbLifetime;
      RadioButton rbLifetime = ViewBindings.findChildViewById(rootView, id);
      if (rbLifetime == null) {
        break missingId;
      }

      id = R.id.rbTrial;
      RadioButton rbTrial = ViewBindings.findChildViewById(rootView, id);
      if (rbTrial == null) {
        break missingId;
      }

      id = R.id.rgBuyingFor;
      RadioGroup rgBuyingFor = ViewBindings.findChildViewById(rootView, id);
      if (rgBuyingFor == null) {
        break missingId;
      }

      id = R.id.rgCodeType;
      RadioGroup rgCodeType = ViewBindings.findChildViewById(rootView, id);
      if (rgCodeType == null) {
        break missingId;
      }

      id = R.id.tvQtySummary;
      TextView tvQtySummary = ViewBindings.findChildViewById(rootView, id);
      if (tvQtySummary == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvUnitPrice;
      TextView tvUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a ScrollView; it runs only
      // after all twenty lookups have succeeded.
      return new ActivityBuyCodeBinding((ScrollView) rootView, btnBack, btnMinus, btnPay, btnPlus,
          etEmail, etName, etPhone, etReferral, llRecipientDetails, progressBar, rbForMyself,
          rbForOthers, rbLifetime, rbTrial, rgBuyingFor, rgCodeType, tvQtySummary, tvQuantity,
          tvTotal, tvUnitPrice);
    }
    // Reached only through a break, when id still holds the failing lookup's id; getResourceName
    // turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here at bind time rather than later, on the first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
