/*
 * Binds the password-reset layout to typed references for its eight views. inflate loads
 * activity_reset_password and hands the root to bind. bind resolves each ID in a fixed order and
 * either returns a binding or throws, naming the first ID it could not find. Only bind calls the
 * private constructor, so each final field of a returned binding holds a view that was found.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityResetPasswordBinding implements ViewBinding {
  /**
   * Holds the root bind received, cast to ScrollView, so the layout's outer element must be a
   * ScrollView or bind throws ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnReset;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etOtp;

  @NonNull
  public final ProgressBar resetProgress;

  @NonNull
  public final TextView tvBackToLogin;

  @NonNull
  public final TextView tvResendCode;

  @NonNull
  public final TextView tvResetSubtitle;

  /**
   * Private and only called from bind, with arguments in the same order as the lookups.
   */
  private ActivityResetPasswordBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnReset, @NonNull EditText etConfirmPassword,
      @NonNull EditText etNewPassword, @NonNull EditText etOtp,
      @NonNull ProgressBar resetProgress, @NonNull TextView tvBackToLogin,
      @NonNull TextView tvResendCode, @NonNull TextView tvResetSubtitle) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.etOtp = etOtp;
    this.resetProgress = resetProgress;
    this.tvBackToLogin = tvBackToLogin;
    this.tvResendCode = tvResendCode;
    this.tvResetSubtitle = tvResetSubtitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller must set getRoot() as content or add it to
    // a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than parent. Attaching
    // is done by hand afterwards, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Every lookup first records its ID, so the break leaves id pointing at the first absent
      // view in this order.
      id = R.id.btnReset;
      MaterialButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.etConfirmPassword;
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etNewPassword;
      EditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      // R.id.etOtp is the same constant the register binding uses. The search still only covers
      // this rootView.
      id = R.id.etOtp;
      EditText etOtp = ViewBindings.findChildViewById(rootView, id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.resetProgress;
      ProgressBar resetProgress = ViewBindings.findChildViewById(rootView, id);
      if (resetProgress == null) {
        break missingId;
      }

      id = R.id.tvBackToLogin;
      TextView tvBackToLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvBackToLogin == null) {
        break missingId;
      }

      id = R.id.tvResendCode;
      TextView tvResendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvResendCode == null) {
        break missingId;
      }

      id = R.id.tvResetSubtitle;
      TextView tvResetSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResetSubtitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view.
      return new ActivityResetPasswordBinding((ScrollView) rootView, btnReset, etConfirmPassword,
          etNewPassword, etOtp, resetProgress, tvBackToLogin, tvResendCode, tvResetSubtitle);
    }
    // Converts the numeric ID to its package:type/entry resource name so the exception message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
