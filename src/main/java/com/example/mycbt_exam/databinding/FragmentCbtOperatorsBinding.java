/*
 * Holds direct references to six child views of one inflated layout whose root is a LinearLayout:
 * a button, a progress bar, a RecyclerView, two spinners and a text view. Both inflate overloads
 * end in bind, which finds each child by ID once and hands them all to the private constructor. An
 * instance therefore exists only when every view was found, and no field is null.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentCbtOperatorsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and typed LinearLayout because bind casts the root view to that
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnApplyCbt;

  @NonNull
  public final ProgressBar cbtOpsProgress;

  @NonNull
  public final RecyclerView rvCbtOperators;

  @NonNull
  public final Spinner spFilterLga;

  @NonNull
  public final Spinner spFilterState;

  @NonNull
  public final TextView tvCbtOpsEmpty;

  private FragmentCbtOperatorsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnApplyCbt, @NonNull ProgressBar cbtOpsProgress,
      @NonNull RecyclerView rvCbtOperators, @NonNull Spinner spFilterLga,
      @NonNull Spinner spFilterState, @NonNull TextView tvCbtOpsEmpty) {
    this.rootView = rootView;
    this.btnApplyCbt = btnApplyCbt;
    this.cbtOpsProgress = cbtOpsProgress;
    this.rvCbtOperators = rvCbtOperators;
    this.spFilterLga = spFilterLga;
    this.spFilterState = spFilterState;
    this.tvCbtOpsEmpty = tvCbtOpsEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCbtOperatorsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCbtOperatorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here whatever the flag, so parent only supplies layout parameters. Attaching is
    // done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cbt_operators, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCbtOperatorsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so breaking out leaves it naming the first missing view.
    // Example: if only spFilterLga is absent, btnApplyCbt, cbtOpsProgress and rvCbtOperators pass.
    // The break then happens with id equal to R.id.spFilterLga, and the exception names that ID.
    missingId: {
      id = R.id.btnApplyCbt;
      MaterialButton btnApplyCbt = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyCbt == null) {
        break missingId;
      }

      id = R.id.cbtOpsProgress;
      ProgressBar cbtOpsProgress = ViewBindings.findChildViewById(rootView, id);
      if (cbtOpsProgress == null) {
        break missingId;
      }

      id = R.id.rvCbtOperators;
      RecyclerView rvCbtOperators = ViewBindings.findChildViewById(rootView, id);
      if (rvCbtOperators == null) {
        break missingId;
      }

      id = R.id.spFilterLga;
      Spinner spFilterLga = ViewBindings.findChildViewById(rootView, id);
      if (spFilterLga == null) {
        break missingId;
      }

      id = R.id.spFilterState;
      Spinner spFilterState = ViewBindings.findChildViewById(rootView, id);
      if (spFilterState == null) {
        break missingId;
      }

      id = R.id.tvCbtOpsEmpty;
      TextView tvCbtOpsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvCbtOpsEmpty == null) {
        break missingId;
      }

      return new FragmentCbtOperatorsBinding((LinearLayout) rootView, btnApplyCbt, cbtOpsProgress,
          rvCbtOperators, spFilterLga, spFilterState, tvCbtOpsEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
