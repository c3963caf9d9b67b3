/*
 * Binds the views of the activity_code_login layout, rooted in a ConstraintLayout, to typed final
 * fields. inflate builds the tree and passes it to bind, which alone calls the private
 * constructor. bind looks up nine child views in order and throws on the first absent one, naming
 * its id, so a returned binding holds no nulls.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityCodeLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as FrameLayout, not a Button subclass, so only View and ViewGroup members are available
   * through this field.
   */
  @NonNull
  public final FrameLayout btnLogin;

  @NonNull
  public final LinearLayout cardInput;

  @NonNull
  public final TextInputEditText etCode;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llInputRow;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvUseEmail;

  /**
   * Stores the references only. Parameter order must match the call in bind, where several
   * parameters share the types ImageView and LinearLayout, so a swap would still compile.
   */
  private ActivityCodeLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnLogin, @NonNull LinearLayout cardInput,
      @NonNull TextInputEditText etCode, @NonNull ImageView ivArrow, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llInputRow, @NonNull LinearLayout llTitle,
      @NonNull ProgressBar progressBar, @NonNull TextView tvUseEmail) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cardInput = cardInput;
    this.etCode = etCode;
    this.ivArrow = ivArrow;
    this.ivLogo = ivLogo;
    this.llInputRow = llInputRow;
    this.llTitle = llTitle;
    this.progressBar = progressBar;
    this.tvUseEmail = tvUseEmail;
  }

  /**
   * Returns the ConstraintLayout passed to bind, a narrower type than the View the interface
   * declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding afterwards means a non-null parent only lends layout params,
    // unless attachToParent asks for the addView below.
    View root = inflater.inflate(R.layout.activity_code_login, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodeLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Example: if only tvUseEmail is absent, all eight earlier lookups run, and then the block
    // exits with id set to R.id.tvUseEmail.
    missingId: {
      id = R.id.btnLogin;
      FrameLayout btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cardInput;
      LinearLayout cardInput = ViewBindings.findChildViewById(rootView, id);
      if (cardInput == null) {
        break missingId;
      }

      id = R.id.etCode;
      TextInputEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llInputRow;
      LinearLayout llInputRow = ViewBindings.findChildViewById(rootView, id);
      if (llInputRow == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvUseEmail;
      TextView tvUseEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvUseEmail == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all nine children have been found.
      return new ActivityCodeLoginBinding((ConstraintLayout) rootView, btnLogin, cardInput, etCode,
          ivArrow, ivLogo, llInputRow, llTitle, progressBar, tvUseEmail);
    }
    // Resolves the id to its package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
