/*
 * Gives typed access to the view-pins button and three text views of the
 * item_result_checker_history card. Both inflate methods pass the new tree to bind, which looks up
 * the button, date, exam type and quantity views by id in that order and constructs the holder
 * only after all four are found. The first absent view ends binding with a NullPointerException
 * carrying its resource name.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;
import com.google.android.material.button.MaterialButton;

public final class ItemResultCheckerHistoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as MaterialButton, so callers can use its button API, such as icons, without casting.
   */
  @NonNull
  public final MaterialButton btnViewPins;

  @NonNull
  public final TextView tvHistDate;

  @NonNull
  public final TextView tvHistExamType;

  @NonNull
  public final TextView tvHistQty;

  private ItemResultCheckerHistoryBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnViewPins, @NonNull TextView tvHistDate,
      @NonNull TextView tvHistExamType, @NonNull TextView tvHistQty) {
    this.rootView = rootView;
    this.btnViewPins = btnViewPins;
    this.tvHistDate = tvHistDate;
    this.tvHistExamType = tvHistExamType;
    this.tvHistQty = tvHistQty;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the caller places getRoot itself.
   */
  @NonNull
  public static ItemResultCheckerHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResultCheckerHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_result_checker_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultCheckerHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the id being searched at each step; if btnViewPins is absent, the break fires at
    // once with id equal to R.id.btnViewPins and none of the text views are searched.
    missingId: {
      id = R.id.btnViewPins;
      MaterialButton btnViewPins = ViewBindings.findChildViewById(rootView, id);
      if (btnViewPins == null) {
        break missingId;
      }

      id = R.id.tvHistDate;
      TextView tvHistDate = ViewBindings.findChildViewById(rootView, id);
      if (tvHistDate == null) {
        break missingId;
      }

      id = R.id.tvHistExamType;
      TextView tvHistExamType = ViewBindings.findChildViewById(rootView, id);
      if (tvHistExamType == null) {
        break missingId;
      }

      id = R.id.tvHistQty;
      TextView tvHistQty = ViewBindings.findChildViewById(rootView, id);
      if (tvHistQty == null) {
        break missingId;
      }

      return new ItemResultCheckerHistoryBinding((CardView) rootView, btnViewPins, tvHistDate,
          tvHistExamType, tvHistQty);
    }
    // getResourceName expands the stored id to its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
