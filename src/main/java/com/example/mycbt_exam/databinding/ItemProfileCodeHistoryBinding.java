/*
 * Gives typed access to the code box layout and four text views inside the
 * item_profile_code_history card. Both inflate methods lead to bind, which looks up the five
 * children by id in a fixed order; the holder is constructed only after all are found, and the
 * first absent one ends binding with a NullPointerException naming its id. getRoot returns the
 * card for placement in a parent.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;

public final class ItemProfileCodeHistoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A LinearLayout rather than a text view, so callers can change its children, background or
   * visibility as a group.
   */
  @NonNull
  public final LinearLayout llCodeBox;

  @NonNull
  public final TextView tvHistDate;

  @NonNull
  public final TextView tvHistIdentifier;

  @NonNull
  public final TextView tvHistProfileCode;

  @NonNull
  public final TextView tvHistStatus;

  private ItemProfileCodeHistoryBinding(@NonNull CardView rootView, @NonNull LinearLayout llCodeBox,
      @NonNull TextView tvHistDate, @NonNull TextView tvHistIdentifier,
      @NonNull TextView tvHistProfileCode, @NonNull TextView tvHistStatus) {
    this.rootView = rootView;
    this.llCodeBox = llCodeBox;
    this.tvHistDate = tvHistDate;
    this.tvHistIdentifier = tvHistIdentifier;
    this.tvHistProfileCode = tvHistProfileCode;
    this.tvHistStatus = tvHistStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileCodeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileCodeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profile_code_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileCodeHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run llCodeBox, date, identifier, profile code, status; because id is set before each
    // search, the break leaves id on the first one missing.
    missingId: {
      id = R.id.llCodeBox;
      LinearLayout llCodeBox = ViewBindings.findChildViewById(rootView, id);
      if (llCodeBox == null) {
        break missingId;
      }

      id = R.id.tvHistDate;
      TextView tvHistDate = ViewBindings.findChildViewById(rootView, id);
      if (tvHistDate == null) {
        break missingId;
      }

      id = R.id.tvHistIdentifier;
      TextView tvHistIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (tvHistIdentifier == null) {
        break missingId;
      }

      id = R.id.tvHistProfileCode;
      TextView tvHistProfileCode = ViewBindings.findChildViewById(rootView, id);
      if (tvHistProfileCode == null) {
        break missingId;
      }

      id = R.id.tvHistStatus;
      TextView tvHistStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvHistStatus == null) {
        break missingId;
      }

      // Casting to CardView fails with ClassCastException if the root element of the layout is a
      // different view type.
      return new ItemProfileCodeHistoryBinding((CardView) rootView, llCodeBox, tvHistDate,
          tvHistIdentifier, tvHistProfileCode, tvHistStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
