/*
 * Gives typed access to the name, score and status text views of item_result_breakdown, whose root
 * is a LinearLayout rather than a card. bind finds the three views by id in order and builds the
 * holder only when all exist; a missing one produces a NullPointerException naming its id. Both
 * inflate methods end in bind.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;

public final class ItemResultBreakdownBinding implements ViewBinding {
  /**
   * Root row of the item; getRoot returns it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSubName;

  @NonNull
  public final TextView tvSubScore;

  @NonNull
  public final TextView tvSubStatus;

  private ItemResultBreakdownBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSubName,
      @NonNull TextView tvSubScore, @NonNull TextView tvSubStatus) {
    this.rootView = rootView;
    this.tvSubName = tvSubName;
    this.tvSubScore = tvSubScore;
    this.tvSubStatus = tvSubStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultBreakdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent for layout params but never attaches; the root is added to parent
   * only when attachToParent is true.
   */
  @NonNull
  public static ItemResultBreakdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_result_breakdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultBreakdownBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so a break leaves id on the first missing view; lacking
    // tvSubScore, binding stops there and tvSubStatus is not searched.
    missingId: {
      id = R.id.tvSubName;
      TextView tvSubName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubName == null) {
        break missingId;
      }

      id = R.id.tvSubScore;
      TextView tvSubScore = ViewBindings.findChildViewById(rootView, id);
      if (tvSubScore == null) {
        break missingId;
      }

      id = R.id.tvSubStatus;
      TextView tvSubStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSubStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemResultBreakdownBinding((LinearLayout) rootView, tvSubName, tvSubScore,
          tvSubStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
