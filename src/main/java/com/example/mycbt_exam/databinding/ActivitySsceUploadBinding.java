/*
 * Inflates the activity_ssce_upload layout and binds 26 required child views to typed public final
 * fields, with a ScrollView as the root. Many of the views come in pairs suffixed 1 and 2, such as
 * the spinners, EditText fields and upload buttons, alongside three step containers. Each view in
 * a pair is a separate required field. Either inflate overload inflates the layout without
 * attaching it, optionally adds the root to a parent, and then calls bind. bind resolves the IDs
 * one by one in a fixed order and throws a NullPointerException naming the first ID it cannot
 * find, so an instance exists only when all 26 views are present in the tree.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
 * The fields are final and point into the single tree given to bind, so a re-inflated layout needs
 * a new instance.
 */
public final class ActivitySsceUploadBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnMenuTop;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final MaterialButton btnUpload1;

  @NonNull
  public final MaterialButton btnUpload2;

  @NonNull
  public final CheckBox cbSimLost;

  @NonNull
  public final TextInputEditText etJambReg;

  @NonNull
  public final TextInputEditText etNin;

  /**
   * This field is declared as a plain EditText, while etJambReg and etNin are TextInputEditText.
   * Each field type must match the class used in the layout, or its assignment in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final EditText etRegNo1;

  @NonNull
  public final EditText etRegNo2;

  /**
   * bind requires this view even when it is hidden at runtime. The lookup checks only that the ID
   * exists, not whether the view is visible, so removing this block from the layout makes bind
   * throw.
   */
  @NonNull
  public final LinearLayout llExamBlock2;

  @NonNull
  public final LinearLayout llHistoryContainer;

  /**
   * The radio buttons and rgSittings are bound independently. bind does not check that the buttons
   * sit inside the group, only that each ID exists under the root.
   */
  @NonNull
  public final RadioButton rbSitting1;

  @NonNull
  public final RadioButton rbSitting2;

  @NonNull
  public final RadioGroup rgSittings;

  /**
   * The six spinners are typed as android.widget.Spinner. A layout that puts a different widget
   * class under one of these IDs fails with a ClassCastException at that assignment in bind.
   */
  @NonNull
  public final Spinner spBody1;

  @NonNull
  public final Spinner spBody2;

  @NonNull
  public final Spinner spSeries1;

  @NonNull
  public final Spinner spSeries2;

  @NonNull
  public final Spinner spYear1;

  @NonNull
  public final Spinner spYear2;

  @NonNull
  public final LinearLayout step1Container;

  @NonNull
  public final LinearLayout step2Container;

  @NonNull
  public final LinearLayout step3Container;

  @NonNull
  public final TextView tvNoHistory;

  @NonNull
  public final TextView tvTotalFee;

  /**
   * The constructor takes 27 parameters in the same order as the field declarations, and bind is
   * its only caller. Adding a view therefore means changing the field, this parameter list and the
   * call in bind together.
   */
  private ActivitySsceUploadBinding(@NonNull ScrollView rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnMenuTop, @NonNull MaterialButton btnSubmit,
      @NonNull MaterialButton btnUpload1, @NonNull MaterialButton btnUpload2,
      @NonNull CheckBox cbSimLost, @NonNull TextInputEditText etJambReg,
      @NonNull TextInputEditText etNin, @NonNull EditText etRegNo1, @NonNull EditText etRegNo2,
      @NonNull LinearLayout llExamBlock2, @NonNull LinearLayout llHistoryContainer,
      @NonNull RadioButton rbSitting1, @NonNull RadioButton rbSitting2,
      @NonNull RadioGroup rgSittings, @NonNull Spinner spBody1, @NonNull Spinner spBody2,
      @NonNull Spinner spSeries1, @NonNull Spinner spSeries2, @NonNull Spinner spYear1,
      @NonNull Spinner spYear2, @NonNull LinearLayout step1Container,
      @NonNull LinearLayout step2Container, @NonNull LinearLayout step3Container,
      @NonNull TextView tvNoHistory, @NonNull TextView tvTotalFee) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnMenuTop = btnMenuTop;
    this.btnSubmit = btnSubmit;
    this.btnUpload1 = btnUpload1;
    this.btnUpload2 = btnUpload2;
    this.cbSimLost = cbSimLost;
    this.etJambReg = etJambReg;
    this.etNin = etNin;
    this.etRegNo1 = etRegNo1;
    this.etRegNo2 = etRegNo2;
    this.llExamBlock2 = llExamBlock2;
    this.llHistoryContainer = llHistoryContainer;
    this.rbSitting1 = rbSitting1;
    this.rbSitting2 = rbSitting2;
    this.rgSittings = rgSittings;
    this.spBody1 = spBody1;
    this.spBody2 = spBody2;
    this.spSeries1 = spSeries1;
    this.spSeries2 = spSeries2;
    this.spYear1 = spYear1;
    this.spYear2 = spYear2;
    this.step1Container = step1Container;
    this.step2Container = step2Container;
    this.step3Container = step3Container;
    this.tvNoHistory = tvNoHistory;
    this.tvTotalFee = tvTotalFee;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the root that bind was given, typed as ScrollView because bind casts it before
    // construction.
    return rootView;
  }

  @NonNull
  public static ActivitySsceUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root's layout_* attributes are not turned into
    // LayoutParams until the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySsceUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself rather than the parent. The
    // parent is still used here so the inflater can build LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_ssce_upload, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when a view is missing, the root is already attached before the
    // exception is thrown.
    return bind(root);
  }

  /**
   * Each ID is searched among rootView's descendants. A view that is found but has the wrong class
   * throws a ClassCastException at its assignment, while a missing view leads to the labelled
   * break.
   */
  @NonNull
  public static ActivitySsceUploadBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID for the error message.
    int id;
    missingId: {
      // The order sets which ID is named. If btnUpload2 and spYear1 were both missing, the checks
      // would stop at btnUpload2, the fifth lookup, and spYear1 would never be looked up.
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

      id = R.id.btnUpload1;
      MaterialButton btnUpload1 = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload1 == null) {
        break missingId;
      }

      id = R.id.btnUpload2;
      MaterialButton btnUpload2 = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload2 == null) {
        break missingId;
      }

      id = R.id.cbSimLost;
      CheckBox cbSimLost = ViewBindings.findChildViewById(rootView, id);
      if (cbSimLost == null) {
        break missingId;
      }

      id = R.id.etJambReg;
      TextInputEditText etJambReg = ViewBindings.findChildViewById(rootView, id);
      if (etJambReg == null) {
        break missingId;
      }

      id = R.id.etNin;
      TextInputEditText etNin = ViewBindings.findChildViewById(rootView, id);
      if (etNin == null) {
        break missingId;
      }

      id = R.id.etRegNo1;
      EditText etRegNo1 = ViewBindings.findChildViewById(rootView, id);
      if (etRegNo1 == null) {
        break missingId;
      }

      id = R.id.etRegNo2;
      EditText etRegNo2 = ViewBindings.findChildViewById(rootView, id);
      if (etRegNo2 == null) {
        break missingId;
      }

      id = R.id.llExamBlock2;
      LinearLayout llExamBlock2 = ViewBindings.findChildViewById(rootView, id);
      if (llExamBlock2 == null) {
        break missingId;
      }

      id = R.id.llHistoryContainer;
      LinearLayout llHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryContainer == null) {
        break missingId;
      }

      id = R.id.rbSitting1;
      RadioButton rbSitting1 = ViewBindings.findChildViewById(rootView, id);
      if (rbSitting1 == null) {
        break missingId;
      }

      id = R.id.rbSitting2;
      RadioButton rbSitting2 = ViewBindings.findChildViewById(rootView, id);
      if (rbSitting2 == null) {
        break missingId;
      }

      id = R.id.rgSittings;
      RadioGroup rgSittings = ViewBindings.findChildViewById(rootView, id);
      if (rgSittings == null) {
        break missingId;
      }

      id = R.id.spBody1;
      Spinner spBody1 = ViewBindings.findChildViewById(rootView, id);
      if (spBody1 == null) {
        break missingId;
      }

      id = R.id.spBody2;
      Spinner spBody2 = ViewBindings.findChildViewById(rootView, id);
      if (spBody2 == null) {
        break missingId;
      }

      id = R.id.spSeries1;
      Spinner spSeries1 = ViewBindings.findChildViewById(rootView, id);
      if (spSeries1 == null) {
        break missingId;
      }

      id = R.id.spSeries2;
      Spinner spSeries2 = ViewBindings.findChildViewById(rootView, id);
      if (spSeries2 == null) {
        break missingId;
      }

      id = R.id.spYear1;
      Spinner spYear1 = ViewBindings.findChildViewById(rootView, id);
      if (spYear1 == null) {
        break missingId;
      }

      id = R.id.spYear2;
      Spinner spYear2 = ViewBindings.findChildViewById(rootView, id);
      if (spYear2 == null) {
        break missingId;
      }

      id = R.id.step1Container;
      LinearLayout step1Container = ViewBindings.findChildViewById(rootView, id);
      if (step1Container == null) {
        break missingId;
      }

      id = R.id.step2Container;
      LinearLayout step2Container = ViewBindings.findChildViewById(rootView, id);
      if (step2Container == null) {
        break missingId;
      }

      id = R.id.step3Container;
      LinearLayout step3Container = ViewBindings.findChildViewById(rootView, id);
      if (step3Container == null) {
        break missingId;
      }

      id = R.id.tvNoHistory;
      TextView tvNoHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvNoHistory == null) {
        break missingId;
      }

      id = R.id.tvTotalFee;
      TextView tvTotalFee = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFee == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all 26 lookups succeed, so a wrong root type throws a
      // ClassCastException instead of the missing-view error.
      return new ActivitySsceUploadBinding((ScrollView) rootView, btnBack, btnMenuTop, btnSubmit,
          btnUpload1, btnUpload2, cbSimLost, etJambReg, etNin, etRegNo1, etRegNo2, llExamBlock2,
          llHistoryContainer, rbSitting1, rbSitting2, rgSittings, spBody1, spBody2, spSeries1,
          spSeries2, spYear1, spYear2, step1Container, step2Container, step3Container, tvNoHistory,
          tvTotalFee);
    }
    // Resolves the failing ID to its qualified name, for example com.example.mycbt_exam:id/etNin
    // if etNin were the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
