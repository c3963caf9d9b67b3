/*
 * Binds the registration screen layout, which has a form panel and a verification panel, to typed
 * view references. inflate loads activity_register and passes its root to bind. bind checks
 * twenty-four IDs in a fixed order, stops at the first one it cannot find and throws with that
 * ID's resource name. On success, the private constructor stores the found views in public final
 * fields, so each field of a returned binding points at a view from this layout. The root is taken
 * as a ScrollView, so the layout's outer element must be one.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;
import com.google.android.material.button.MaterialButton;

/**
 * Implements ViewBinding: getRoot exposes the scrolling outer view, and every other view is read
 * from the public fields without further lookups.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Set from the view bind was given, cast to ScrollView. A different root class makes bind throw
   * ClassCastException before any instance exists.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as MaterialButton, so the layout must hold that class or a subclass under this ID. A
   * plain Button there fails the cast in bind.
   */
  @NonNull
  public final MaterialButton btnRegister;

  /**
   * Declared as ImageView rather than a button type, so bind accepts any ImageView under this ID.
   * Any click handling has to be attached to the view directly.
   */
  @NonNull
  public final ImageView btnTogglePass1;

  @NonNull
  public final ImageView btnTogglePass2;

  @NonNull
  public final MaterialButton btnVerify;

  @NonNull
  public final EditText etOtp;

  @NonNull
  public final EditText etRegConfirm;

  @NonNull
  public final EditText etRegEmail;

  @NonNull
  public final EditText etRegName;

  @NonNull
  public final EditText etRegPassword;

  @NonNull
  public final EditText etRegPhone;

  /**
   * panelForm and panelVerify are both required. bind fails if either is absent, regardless of
   * which panel the screen shows.
   */
  @NonNull
  public final LinearLayout panelForm;

  @NonNull
  public final LinearLayout panelVerify;

  /**
   * regProgress and verifyProgress are two distinct ProgressBar instances found under different
   * IDs, so changing one leaves the other untouched.
   */
  @NonNull
  public final ProgressBar regProgress;

  @NonNull
  public final TextView tvBackToForm;

  @NonNull
  public final TextView tvBackToLogin;

  /**
   * Each tvErr field is its own TextView with its own ID, resolved independently, and a missing
   * one stops bind at its place in the sequence.
   */
  @NonNull
  public final TextView tvErrConfirm;

  @NonNull
  public final TextView tvErrEmail;

  @NonNull
  public final TextView tvErrName;

  @NonNull
  public final TextView tvErrOtp;

  @NonNull
  public final TextView tvErrPassword;

  @NonNull
  public final TextView tvErrPhone;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvVerifySubtitle;

  @NonNull
  public final ProgressBar verifyProgress;

  /**
   * Takes twenty-five arguments in the exact order bind passes them. A view added to the layout
   * needs a matching field, parameter and lookup here, all kept in the same position.
   */
  private ActivityRegisterBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnRegister, @NonNull ImageView btnTogglePass1,
      @NonNull ImageView btnTogglePass2, @NonNull MaterialButton btnVerify, @NonNull EditText etOtp,
      @NonNull EditText etRegConfirm, @NonNull EditText etRegEmail, @NonNull EditText etRegName,
      @NonNull EditText etRegPassword, @NonNull EditText etRegPhone,
      @NonNull LinearLayout panelForm, @NonNull LinearLayout panelVerify,
      @NonNull ProgressBar regProgress, @NonNull TextView tvBackToForm,
      @NonNull TextView tvBackToLogin, @NonNull TextView tvErrConfirm, @NonNull TextView tvErrEmail,
      @NonNull TextView tvErrName, @NonNull TextView tvErrOtp, @NonNull TextView tvErrPassword,
      @NonNull TextView tvErrPhone, @NonNull TextView tvResend,
      @NonNull TextView tvVerifySubtitle, @NonNull ProgressBar verifyProgress) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.btnTogglePass1 = btnTogglePass1;
    this.btnTogglePass2 = btnTogglePass2;
    this.btnVerify = btnVerify;
    this.etOtp = etOtp;
    this.etRegConfirm = etRegConfirm;
    this.etRegEmail = etRegEmail;
    this.etRegName = etRegName;
    this.etRegPassword = etRegPassword;
    this.etRegPhone = etRegPhone;
    this.panelForm = panelForm;
    this.panelVerify = panelVerify;
    this.regProgress = regProgress;
    this.tvBackToForm = tvBackToForm;
    this.tvBackToLogin = tvBackToLogin;
    this.tvErrConfirm = tvErrConfirm;
    this.tvErrEmail = tvErrEmail;
    this.tvErrName = tvErrName;
    this.tvErrOtp = tvErrOtp;
    this.tvErrPassword = tvErrPassword;
    this.tvErrPhone = tvErrPhone;
    this.tvResend = tvResend;
    this.tvVerifySubtitle = tvVerifySubtitle;
    this.verifyProgress = verifyProgress;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, leaving it to the caller to place getRoot() in a view tree
   * or set it as content.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root instead of parent, which bind
    // requires. Passing parent still lets the root's layout params be generated from it.
    // attachToParent set to true therefore needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Lookups run in declaration order, so with several views absent the exception always names
      // the earliest one in this sequence.
      id = R.id.btnRegister;
      MaterialButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btnTogglePass1;
      ImageView btnTogglePass1 = ViewBindings.findChildViewById(rootView, id);
      if (btnTogglePass1 == null) {
        break missingId;
      }

      id = R.id.btnTogglePass2;
      ImageView btnTogglePass2 = ViewBindings.findChildViewById(rootView, id);
      if (btnTogglePass2 == null) {
        break missingId;
      }

      id = R.id.btnVerify;
      MaterialButton btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.etOtp;
      // R.id.etOtp is one shared ID constant, also used by the reset-password binding. Lookups
      // stay separate because each search runs only under the rootView it is given.
      EditText etOtp = ViewBindings.findChildViewById(rootView, id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.etRegConfirm;
      EditText etRegConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etRegConfirm == null) {
        break missingId;
      }

      id = R.id.etRegEmail;
      EditText etRegEmail = ViewBindings.findChildViewById(rootView, id);
      if (etRegEmail == null) {
        break missingId;
      }

      id = R.id.etRegName;
      EditText etRegName = ViewBindings.findChildViewById(rootView, id);
      if (etRegName == null) {
        break missingId;
      }

      id = R.id.etRegPassword;
      EditText etRegPassword = ViewBindings.findChildViewById(rootView, id);
      if (etRegPassword == null) {
        break missingId;
      }

      id = R.id.etRegPhone;
      EditText etRegPhone = ViewBindings.findChildViewById(rootView, id);
      if (etRegPhone == null) {
        break missingId;
      }

      id = R.id.panelForm;
      LinearLayout panelForm = ViewBindings.findChildViewById(rootView, id);
      if (panelForm == null) {
        break missingId;
      }

      id = R.id.panelVerify;
      LinearLayout panelVerify = ViewBindings.findChildViewById(rootView, id);
      if (panelVerify == null) {
        break missingId;
      }

      id = R.id.regProgress;
      ProgressBar regProgress = ViewBindings.findChildViewById(rootView, id);
      if (regProgress == null) {
        break missingId;
      }

      id = R.id.tvBackToForm;
      TextView tvBackToForm = ViewBindings.findChildViewById(rootView, id);
      if (tvBackToForm == null) {
        break missingId;
      }

      id = R.id.tvBackToLogin;
      TextView tvBackToLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvBackToLogin == null) {
        break missingId;
      }

      id = R.id.tvErrConfirm;
      TextView tvErrConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvErrConfirm == null) {
        break missingId;
      }

      id = R.id.tvErrEmail;
      TextView tvErrEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvErrEmail == null) {
        break missingId;
      }

      id = R.id.tvErrName;
      TextView tvErrName = ViewBindings.findChildViewById(rootView, id);
      if (tvErrName == null) {
        break missingId;
      }

      id = R.id.tvErrOtp;
      TextView tvErrOtp = ViewBindings.findChildViewById(rootView, id);
      if (tvErrOtp == null) {
        break missingId;
      }

      id = R.id.tvErrPassword;
      TextView tvErrPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvErrPassword == null) {
        break missingId;
      }

      id = R.id.tvErrPhone;
      TextView tvErrPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvErrPhone == null) {
        break missingId;
      }

      id = R.id.tvResend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.tvVerifySubtitle;
      TextView tvVerifySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifySubtitle == null) {
        break missingId;
      }

      id = R.id.verifyProgress;
      // As with every lookup here, the result is cast to the declared type on assignment, so a
      // view of another class under this ID throws ClassCastException instead of reaching the
      // missing-ID report.
      ProgressBar verifyProgress = ViewBindings.findChildViewById(rootView, id);
      if (verifyProgress == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups found a view. The ScrollView cast is the last
      // point where a mismatched layout can fail.
      return new ActivityRegisterBinding((ScrollView) rootView, btnRegister, btnTogglePass1,
          btnTogglePass2, btnVerify, etOtp, etRegConfirm, etRegEmail, etRegName, etRegPassword,
          etRegPhone, panelForm, panelVerify, regProgress, tvBackToForm, tvBackToLogin,
          tvErrConfirm, tvErrEmail, tvErrName, tvErrOtp, tvErrPassword, tvErrPhone, tvResend,
          tvVerifySubtitle, verifyProgress);
    }
    // id still holds the ID that broke out of the block. getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
