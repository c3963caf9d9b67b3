/*
 * Gives typed references to the 24 views of the activity_profile layout under its ScrollView root.
 * Either inflate overload builds the view tree and passes its root to bind. bind checks each ID in
 * field order and only then calls the private constructor, so every field of a returned instance
 * is non-null. The views are of several types (ImageView, MaterialButton, CardView, FrameLayout,
 * ShapeableImageView, LinearLayout, TextView and ProgressBar), and each lookup is typed to match
 * its field.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityProfileBinding implements ViewBinding {
  /**
   * The layout root must be a ScrollView: bind casts to that type, and getRoot returns it typed
   * that way so callers can use ScrollView methods without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * btnBack is an ImageView here, so only View and ImageView methods are reachable through it, not
   * button methods.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnChangePassword;

  @NonNull
  public final ImageView btnCopyAccount;

  @NonNull
  public final MaterialButton btnLogout;

  @NonNull
  public final ImageView btnMenuTop;

  @NonNull
  public final MaterialButton btnSetupAccount;

  @NonNull
  public final CardView cardWallet;

  @NonNull
  public final FrameLayout frameAvatar;

  @NonNull
  public final ShapeableImageView ivProfileAvatar;

  @NonNull
  public final LinearLayout llAccountDetails;

  @NonNull
  public final LinearLayout llCodesContainer;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvAccountNumber;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvBestSubject;

  @NonNull
  public final TextView tvOverallGrade;

  @NonNull
  public final TextView tvProfileAttempts;

  @NonNull
  public final TextView tvProfileEmail;

  @NonNull
  public final TextView tvProfileName;

  @NonNull
  public final TextView tvProfilePhone;

  @NonNull
  public final TextView tvTopScore;

  @NonNull
  public final TextView tvTotalAttempts;

  @NonNull
  public final TextView tvWalletBalance;

  @NonNull
  public final ProgressBar uploadProgress;

  /**
   * Every field is final and set only here. Because the constructor is private, bind is the only
   * route to an instance, and it gets there only after all 24 lookups succeed.
   */
  private ActivityProfileBinding(@NonNull ScrollView rootView, @NonNull ImageView btnBack,
      @NonNull MaterialButton btnChangePassword, @NonNull ImageView btnCopyAccount,
      @NonNull MaterialButton btnLogout, @NonNull ImageView btnMenuTop,
      @NonNull MaterialButton btnSetupAccount, @NonNull CardView cardWallet,
      @NonNull FrameLayout frameAvatar, @NonNull ShapeableImageView ivProfileAvatar,
      @NonNull LinearLayout llAccountDetails, @NonNull LinearLayout llCodesContainer,
      @NonNull TextView tvAccountName, @NonNull TextView tvAccountNumber,
      @NonNull TextView tvBankName, @NonNull TextView tvBestSubject,
      @NonNull TextView tvOverallGrade, @NonNull TextView tvProfileAttempts,
      @NonNull TextView tvProfileEmail, @NonNull TextView tvProfileName,
      @NonNull TextView tvProfilePhone, @NonNull TextView tvTopScore,
      @NonNull TextView tvTotalAttempts, @NonNull TextView tvWalletBalance,
      @NonNull ProgressBar uploadProgress) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnChangePassword = btnChangePassword;
    this.btnCopyAccount = btnCopyAccount;
    this.btnLogout = btnLogout;
    this.btnMenuTop = btnMenuTop;
    this.btnSetupAccount = btnSetupAccount;
    this.cardWallet = cardWallet;
    this.frameAvatar = frameAvatar;
    this.ivProfileAvatar = ivProfileAvatar;
    this.llAccountDetails = llAccountDetails;
    this.llCodesContainer = llCodesContainer;
    this.tvAccountName = tvAccountName;
    this.tvAccountNumber = tvAccountNumber;
    this.tvBankName = tvBankName;
    this.tvBestSubject = tvBestSubject;
    this.tvOverallGrade = tvOverallGrade;
    this.tvProfileAttempts = tvProfileAttempts;
    this.tvProfileEmail = tvProfileEmail;
    this.tvProfileName = tvProfileName;
    this.tvProfilePhone = tvProfilePhone;
    this.tvTopScore = tvTopScore;
    this.tvTotalAttempts = tvTotalAttempts;
    this.tvWalletBalance = tvWalletBalance;
    this.uploadProgress = uploadProgress;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView that bind received, which is the view to show or add to a
    // container.
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated layout root as the view handed to bind, whatever parent is, and any
    // attaching happens by hand just after. parent is still passed so the root's layout params can
    // be built for that container.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws a NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup jumps straight to the error code after this block. The block can only end by
    // break or by the return at its end, so reaching the code below always means a view was
    // missing.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches the views under rootView and returns null when none has the ID.
      // Its result is assigned to the declared type with no further check, so a view of another
      // class under this ID fails with ClassCastException.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnChangePassword;
      MaterialButton btnChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePassword == null) {
        break missingId;
      }

      id = R.id.btnCopyAccount;
      ImageView btnCopyAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyAccount == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      MaterialButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnMenuTop;
      ImageView btnMenuTop = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuTop == null) {
        break missingId;
      }

      id = R.id.btnSetupAccount;
      MaterialButton btnSetupAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnSetupAccount == null) {
        break missingId;
      }

      id = R.id.cardWallet;
      CardView cardWallet = ViewBindings.findChildViewById(rootView, id);
      if (cardWallet == null) {
        break missingId;
      }

      id = R.id.frameAvatar;
      FrameLayout frameAvatar = ViewBindings.findChildViewById(rootView, id);
      if (frameAvatar == null) {
        break missingId;
      }

      id = R.id.ivProfileAvatar;
      ShapeableImageView ivProfileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileAvatar == null) {
        break missingId;
      }

      id = R.id.llAccountDetails;
      LinearLayout llAccountDetails = ViewBindings.findChildViewById(rootView, id);
      if (llAccountDetails == null) {
        break missingId;
      }

      // Lookups run in the same order as the fields. If llCodesContainer and tvBankName were both
      // absent, only llCodesContainer would be named in the exception.
      id = R.id.llCodesContainer;
      LinearLayout llCodesContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCodesContainer == null) {
        break missingId;
      }

      id = R.id.tvAccountName;
      TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tvAccountNumber;
      TextView tvAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountNumber == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tvBestSubject;
      TextView tvBestSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvBestSubject == null) {
        break missingId;
      }

      id = R.id.tvOverallGrade;
      TextView tvOverallGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvOverallGrade == null) {
        break missingId;
      }

      id = R.id.tvProfileAttempts;
      TextView tvProfileAttempts = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileAttempts == null) {
        break missingId;
      }

      id = R.id.tvProfileEmail;
      TextView tvProfileEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileEmail == null) {
        break missingId;
      }

      id = R.id.tvProfileName;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      id = R.id.tvProfilePhone;
      TextView tvProfilePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvProfilePhone == null) {
        break missingId;
      }

      id = R.id.tvTopScore;
      TextView tvTopScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTopScore == null) {
        break missingId;
      }

      id = R.id.tvTotalAttempts;
      TextView tvTotalAttempts = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAttempts == null) {
        break missingId;
      }

      id = R.id.tvWalletBalance;
      TextView tvWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletBalance == null) {
        break missingId;
      }

      // uploadProgress is the last check, so getting past it means all 24 views were found.
      id = R.id.uploadProgress;
      ProgressBar uploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgress == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a ScrollView, else ClassCastException; a
      // view found by ID alone would not pass.
      return new ActivityProfileBinding((ScrollView) rootView, btnBack, btnChangePassword,
          btnCopyAccount, btnLogout, btnMenuTop, btnSetupAccount, cardWallet, frameAvatar,
          ivProfileAvatar, llAccountDetails, llCodesContainer, tvAccountName, tvAccountNumber,
          tvBankName, tvBestSubject, tvOverallGrade, tvProfileAttempts, tvProfileEmail,
          tvProfileName, tvProfilePhone, tvTopScore, tvTotalAttempts, tvWalletBalance,
          uploadProgress);
    }
    // id still holds the ID that failed, so the message reads like "Missing required view with ID:
    // package:id/tvBankName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
