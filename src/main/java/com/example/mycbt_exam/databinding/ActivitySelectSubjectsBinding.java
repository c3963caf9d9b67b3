/*
 * Collects the views of the activity_select_subjects layout, a continue button, five LinearLayout
 * fields, a NonScrollRecyclerView, a Spinner and five text views, into final, non-null fields
 * under a LinearLayout root. inflate builds the layout and calls bind on its root. bind resolves
 * the thirteen ids in declaration order and constructs the binding only after every lookup has
 * returned a view. Otherwise it throws a NullPointerException that names the first id it did not
 * find. The binding holds references to views owned by the root; it creates none of its own.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.NonScrollRecyclerView;
import com.example.mycbt_exam.R;
import com.google.android.material.button.MaterialButton;

public final class ActivitySelectSubjectsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final LinearLayout etJamb;

  @NonNull
  public final LinearLayout etNabteb;

  @NonNull
  public final LinearLayout etNbais;

  @NonNull
  public final LinearLayout etNeco;

  @NonNull
  public final LinearLayout etWaec;

  @NonNull
  public final NonScrollRecyclerView rvSubjects;

  @NonNull
  public final Spinner spYear;

  @NonNull
  public final TextView tvAttempts;

  @NonNull
  public final TextView tvCandidateInfo;

  @NonNull
  public final TextView tvCodeInfo;

  @NonNull
  public final TextView tvSelectedCount;

  @NonNull
  public final TextView tvSubjectsCount;

  /**
   * The parameters follow the same order as the lookups in bind, and bind is the only caller, so
   * every argument is non-null.
   */
  private ActivitySelectSubjectsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull LinearLayout etJamb,
      @NonNull LinearLayout etNabteb, @NonNull LinearLayout etNbais, @NonNull LinearLayout etNeco,
      @NonNull LinearLayout etWaec, @NonNull NonScrollRecyclerView rvSubjects,
      @NonNull Spinner spYear, @NonNull TextView tvAttempts, @NonNull TextView tvCandidateInfo,
      @NonNull TextView tvCodeInfo, @NonNull TextView tvSelectedCount,
      @NonNull TextView tvSubjectsCount) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.etJamb = etJamb;
    this.etNabteb = etNabteb;
    this.etNbais = etNbais;
    this.etNeco = etNeco;
    this.etWaec = etWaec;
    this.rvSubjects = rvSubjects;
    this.spYear = spYear;
    this.tvAttempts = tvAttempts;
    this.tvCandidateInfo = tvCandidateInfo;
    this.tvCodeInfo = tvCodeInfo;
    this.tvSelectedCount = tvSelectedCount;
    this.tvSubjectsCount = tvSubjectsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectSubjectsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container's layout params apply and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectSubjectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of inflate so that the root, not the parent, is what bind searches
    // and what getRoot returns.
    View root = inflater.inflate(R.layout.activity_select_subjects, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent set to true throws a NullPointerException at
      // this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectSubjectsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btnContinue;
      // With thirteen lookups, a layout that lacks several of these ids reports only the earliest
      // one in this order; for example, if both etNeco and tvAttempts are absent, the message
      // names etNeco.
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.etJamb;
      // etJamb and the four lookups after it are typed as LinearLayout; if any of these ids
      // belongs to a view of another class, the assignment throws a ClassCastException rather than
      // taking the missing-view path.
      LinearLayout etJamb = ViewBindings.findChildViewById(rootView, id);
      if (etJamb == null) {
        break missingId;
      }

      id = R.id.etNabteb;
      LinearLayout etNabteb = ViewBindings.findChildViewById(rootView, id);
      if (etNabteb == null) {
        break missingId;
      }

      id = R.id.etNbais;
      LinearLayout etNbais = ViewBindings.findChildViewById(rootView, id);
      if (etNbais == null) {
        break missingId;
      }

      id = R.id.etNeco;
      LinearLayout etNeco = ViewBindings.findChildViewById(rootView, id);
      if (etNeco == null) {
        break missingId;
      }

      id = R.id.etWaec;
      LinearLayout etWaec = ViewBindings.findChildViewById(rootView, id);
      if (etWaec == null) {
        break missingId;
      }

      id = R.id.rvSubjects;
      // The lookup returns this NonScrollRecyclerView type directly, so the id must refer to that
      // class or to a subclass of it.
      NonScrollRecyclerView rvSubjects = ViewBindings.findChildViewById(rootView, id);
      if (rvSubjects == null) {
        break missingId;
      }

      id = R.id.spYear;
      Spinner spYear = ViewBindings.findChildViewById(rootView, id);
      if (spYear == null) {
        break missingId;
      }

      id = R.id.tvAttempts;
      TextView tvAttempts = ViewBindings.findChildViewById(rootView, id);
      if (tvAttempts == null) {
        break missingId;
      }

      id = R.id.tvCandidateInfo;
      TextView tvCandidateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCandidateInfo == null) {
        break missingId;
      }

      id = R.id.tvCodeInfo;
      TextView tvCodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeInfo == null) {
        break missingId;
      }

      id = R.id.tvSelectedCount;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      id = R.id.tvSubjectsCount;
      TextView tvSubjectsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectsCount == null) {
        break missingId;
      }

      // The final cast requires the view passed to bind to be a LinearLayout; this runs only after
      // all thirteen children are found.
      return new ActivitySelectSubjectsBinding((LinearLayout) rootView, btnContinue, etJamb,
          etNabteb, etNbais, etNeco, etWaec, rvSubjects, spYear, tvAttempts, tvCandidateInfo,
          tvCodeInfo, tvSelectedCount, tvSubjectsCount);
    }
    // Runs only after a break, so id is the first id whose lookup returned null, and
    // getResourceName gives it a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
