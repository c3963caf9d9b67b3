/*
 * Gives typed references to the five views of the activity_purchase_success layout under its
 * ScrollView root. Either inflate overload builds the view tree and passes its root to bind. bind
 * finds every ID before calling the private constructor, so a returned instance has no null field;
 * a missing view makes bind throw instead.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityPurchaseSuccessBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnCopyAll;

  @NonNull
  public final MaterialButton btnDone;

  @NonNull
  public final MaterialButton btnUseNow;

  @NonNull
  public final LinearLayout llCodes;

  @NonNull
  public final TextView tvSummary;

  private ActivityPurchaseSuccessBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnCopyAll, @NonNull MaterialButton btnDone,
      @NonNull MaterialButton btnUseNow, @NonNull LinearLayout llCodes,
      @NonNull TextView tvSummary) {
    this.rootView = rootView;
    this.btnCopyAll = btnCopyAll;
    this.btnDone = btnDone;
    this.btnUseNow = btnUseNow;
    this.llCodes = llCodes;
    this.tvSummary = tvSummary;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false return a detached root with no parent layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as what bind receives, with attaching done by hand next;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_purchase_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out with id still set to that view's ID; the first missing one in
    // this order is reported.
    missingId: {
      id = R.id.btnCopyAll;
      MaterialButton btnCopyAll = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyAll == null) {
        break missingId;
      }

      id = R.id.btnDone;
      MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnUseNow;
      MaterialButton btnUseNow = ViewBindings.findChildViewById(rootView, id);
      if (btnUseNow == null) {
        break missingId;
      }

      id = R.id.llCodes;
      LinearLayout llCodes = ViewBindings.findChildViewById(rootView, id);
      if (llCodes == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      // Runs only after all five views were found. The cast requires a ScrollView root, else
      // ClassCastException.
      return new ActivityPurchaseSuccessBinding((ScrollView) rootView, btnCopyAll, btnDone,
          btnUseNow, llCodes, tvSummary);
    }
    // For example, if llCodes were absent, the message would end with a name of the form
    // package:id/llCodes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
