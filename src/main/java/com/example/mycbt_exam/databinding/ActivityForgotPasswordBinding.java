/*
 * Binds the activity_forgot_password layout, whose root is a ScrollView, to four typed child
 * views: a send button, an email field, a progress bar and a back-to-login text. inflate creates
 * the view tree and passes its root to bind. bind finds each id in turn and either builds the
 * binding or throws an exception naming the first id it could not find.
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

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnSendReset;

  @NonNull
  public final EditText etForgotEmail;

  @NonNull
  public final ProgressBar forgotProgress;

  @NonNull
  public final TextView tvBackToLogin;

  private ActivityForgotPasswordBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnSendReset, @NonNull EditText etForgotEmail,
      @NonNull ProgressBar forgotProgress, @NonNull TextView tvBackToLogin) {
    this.rootView = rootView;
    this.btnSendReset = btnSendReset;
    this.etForgotEmail = etForgotEmail;
    this.forgotProgress = forgotProgress;
    this.tvBackToLogin = tvBackToLogin;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so LayoutInflater returns the new root and the parent only
    // supplies layout params. With attachToParent set to true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in the order btnSendReset, etForgotEmail, forgotProgress, tvBackToLogin, and
   * reports only the first one that is absent.
   */
  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btnSendReset;
      MaterialButton btnSendReset = ViewBindings.findChildViewById(rootView, id);
      if (btnSendReset == null) {
        break missingId;
      }

      id = R.id.etForgotEmail;
      EditText etForgotEmail = ViewBindings.findChildViewById(rootView, id);
      if (etForgotEmail == null) {
        break missingId;
      }

      id = R.id.forgotProgress;
      ProgressBar forgotProgress = ViewBindings.findChildViewById(rootView, id);
      if (forgotProgress == null) {
        break missingId;
      }

      id = R.id.tvBackToLogin;
      TextView tvBackToLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvBackToLogin == null) {
        break missingId;
      }

      // The root must be a ScrollView; any other root type throws ClassCastException here, even
      // though all four children were found.
      return new ActivityForgotPasswordBinding((ScrollView) rootView, btnSendReset, etForgotEmail,
          forgotProgress, tvBackToLogin);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
