/*
 * Binds the views of the activity_cbt_operator_application layout to typed, final fields, so
 * callers reach each widget without their own id lookups. Either inflate overload builds the view
 * tree from that layout and hands it to bind. bind is the only place a binding object is created,
 * since the constructor is private. bind looks up seventeen child views in a fixed order, stops at
 * the first one that is absent and throws, so a binding it returns never holds a null field. The
 * root must be a ScrollView, which getRoot returns unchanged.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds no state beyond the root and the view references fixed at construction, and nothing here
 * reassigns them after bind returns.
 */
public final class ActivityCbtOperatorApplicationBinding implements ViewBinding {
  /**
   * Kept private and typed as ScrollView; bind casts the passed view to this type, so a layout
   * whose root is another class fails there with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as ImageView rather than a Button subclass, so only View and ImageView members are
   * reachable through this field.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageButton btnPickCacDoc;

  @NonNull
  public final ImageButton btnPickCbtImage;

  @NonNull
  public final MaterialButton btnSubmitCbtApp;

  @NonNull
  public final ProgressBar cbtProgress;

  @NonNull
  public final TextInputEditText etCbtAddress;

  @NonNull
  public final TextInputEditText etCbtBvn;

  @NonNull
  public final TextInputEditText etCbtCenterAddress;

  @NonNull
  public final TextInputEditText etCbtEmail;

  @NonNull
  public final TextInputEditText etCbtFullName;

  @NonNull
  public final TextInputEditText etCbtNin;

  @NonNull
  public final TextInputEditText etCbtPhone;

  @NonNull
  public final TextInputEditText etCbtWhatsapp;

  @NonNull
  public final Spinner spCbtLga;

  @NonNull
  public final Spinner spCbtState;

  @NonNull
  public final TextView tvCacDocStatus;

  @NonNull
  public final TextView tvCbtImageStatus;

  /**
   * Private, so bind is the only way in; it just stores the references and does no checks of its
   * own. Parameters must keep the order bind passes them, since many share the type
   * TextInputEditText and a swap would compile yet bind fields to the wrong views.
   */
  private ActivityCbtOperatorApplicationBinding(@NonNull ScrollView rootView,
      @NonNull ImageView btnBack, @NonNull ImageButton btnPickCacDoc,
      @NonNull ImageButton btnPickCbtImage, @NonNull MaterialButton btnSubmitCbtApp,
      @NonNull ProgressBar cbtProgress, @NonNull TextInputEditText etCbtAddress,
      @NonNull TextInputEditText etCbtBvn, @NonNull TextInputEditText etCbtCenterAddress,
      @NonNull TextInputEditText etCbtEmail, @NonNull TextInputEditText etCbtFullName,
      @NonNull TextInputEditText etCbtNin, @NonNull TextInputEditText etCbtPhone,
      @NonNull TextInputEditText etCbtWhatsapp, @NonNull Spinner spCbtLga,
      @NonNull Spinner spCbtState, @NonNull TextView tvCacDocStatus,
      @NonNull TextView tvCbtImageStatus) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPickCacDoc = btnPickCacDoc;
    this.btnPickCbtImage = btnPickCbtImage;
    this.btnSubmitCbtApp = btnSubmitCbtApp;
    this.cbtProgress = cbtProgress;
    this.etCbtAddress = etCbtAddress;
    this.etCbtBvn = etCbtBvn;
    this.etCbtCenterAddress = etCbtCenterAddress;
    this.etCbtEmail = etCbtEmail;
    this.etCbtFullName = etCbtFullName;
    this.etCbtNin = etCbtNin;
    this.etCbtPhone = etCbtPhone;
    this.etCbtWhatsapp = etCbtWhatsapp;
    this.spCbtLga = spCbtLga;
    this.spCbtState = spCbtState;
    this.tvCacDocStatus = tvCacDocStatus;
    this.tvCbtImageStatus = tvCbtImageStatus;
  }

  /**
   * Returns the root exactly as passed to bind, narrowed to ScrollView instead of the plain View
   * the ViewBinding interface declares.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCbtOperatorApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCbtOperatorApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so a given parent only supplies layout
    // params and the actual attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_cbt_operator_application, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it with no
      // check; with a null parent this line throws NullPointerException.
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing, bind throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCbtOperatorApplicationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Each step records the id before its lookup, so a break leaves id naming exactly the view
    // that was not found. Example: if btnBack and btnPickCacDoc are found but btnPickCbtImage is
    // not, the block exits with id set to R.id.btnPickCbtImage and no later view is searched.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches beneath rootView and returns null when nothing there carries
      // the id, which is the case each check below tests.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnPickCacDoc;
      ImageButton btnPickCacDoc = ViewBindings.findChildViewById(rootView, id);
      if (btnPickCacDoc == null) {
        break missingId;
      }

      id = R.id.btnPickCbtImage;
      ImageButton btnPickCbtImage = ViewBindings.findChildViewById(rootView, id);
      if (btnPickCbtImage == null) {
        break missingId;
      }

      id = R.id.btnSubmitCbtApp;
      MaterialButton btnSubmitCbtApp = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitCbtApp == null) {
        break missingId;
      }

      id = R.id.cbtProgress;
      ProgressBar cbtProgress = ViewBindings.findChildViewById(rootView, id);
      if (cbtProgress == null) {
        break missingId;
      }

      id = R.id.etCbtAddress;
      TextInputEditText etCbtAddress = ViewBindings.findChildViewById(rootView, id);
      if (etCbtAddress == null) {
        break missingId;
      }

      id = R.id.etCbtBvn;
      TextInputEditText etCbtBvn = ViewBindings.findChildViewById(rootView, id);
      if (etCbtBvn == null) {
        break missingId;
      }

      id = R.id.etCbtCenterAddress;
      TextInputEditText etCbtCenterAddress = ViewBindings.findChildViewById(rootView, id);
      if (etCbtCenterAddress == null) {
        break missingId;
      }

      id = R.id.etCbtEmail;
      TextInputEditText etCbtEmail = ViewBindings.findChildViewById(rootView, id);
      if (etCbtEmail == null) {
        break missingId;
      }

      id = R.id.etCbtFullName;
      TextInputEditText etCbtFullName = ViewBindings.findChildViewById(rootView, id);
      if (etCbtFullName == null) {
        break missingId;
      }

      id = R.id.etCbtNin;
      TextInputEditText etCbtNin = ViewBindings.findChildViewById(rootView, id);
      if (etCbtNin == null) {
        break missingId;
      }

      id = R.id.etCbtPhone;
      TextInputEditText etCbtPhone = ViewBindings.findChildViewById(rootView, id);
      if (etCbtPhone == null) {
        break missingId;
      }

      id = R.id.etCbtWhatsapp;
      TextInputEditText etCbtWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (etCbtWhatsapp == null) {
        break missingId;
      }

      id = R.id.spCbtLga;
      Spinner spCbtLga = ViewBindings.findChildViewById(rootView, id);
      if (spCbtLga == null) {
        break missingId;
      }

      id = R.id.spCbtState;
      Spinner spCbtState = ViewBindings.findChildViewById(rootView, id);
      if (spCbtState == null) {
        break missingId;
      }

      id = R.id.tvCacDocStatus;
      TextView tvCacDocStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCacDocStatus == null) {
        break missingId;
      }

      id = R.id.tvCbtImageStatus;
      TextView tvCbtImageStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCbtImageStatus == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast to ScrollView happens here, so
      // a wrong root type is reported only after every child has been found.
      return new ActivityCbtOperatorApplicationBinding((ScrollView) rootView, btnBack,
          btnPickCacDoc, btnPickCbtImage, btnSubmitCbtApp, cbtProgress, etCbtAddress, etCbtBvn,
          etCbtCenterAddress, etCbtEmail, etCbtFullName, etCbtNin, etCbtPhone, etCbtWhatsapp,
          spCbtLga, spCbtState, tvCacDocStatus, tvCbtImageStatus);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the error names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; a missing view makes the whole call fail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
