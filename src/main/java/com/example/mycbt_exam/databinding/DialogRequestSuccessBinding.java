/*
 * Wraps the request-success dialog layout, whose root is a CardView: inflate builds the tree and
 * bind finds the OK button, icon image and amount text by id, in that order, storing them in final
 * fields. Binding either completes with all three views or throws for the first id not found.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;
import com.google.android.material.button.MaterialButton;

public final class DialogRequestSuccessBinding implements ViewBinding {
  /**
   * Root card of the dialog, which getRoot returns with its CardView type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnSuccessOk;

  @NonNull
  public final ImageView ivSuccessIcon;

  @NonNull
  public final TextView tvSuccessAmount;

  private DialogRequestSuccessBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnSuccessOk, @NonNull ImageView ivSuccessIcon,
      @NonNull TextView tvSuccessAmount) {
    this.rootView = rootView;
    this.btnSuccessOk = btnSuccessOk;
    this.ivSuccessIcon = ivSuccessIcon;
    this.tvSuccessAmount = tvSuccessAmount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used only to produce layout parameters for the root, since the inflater
    // does not attach. The next step attaches only when asked, and it needs a non-null parent
    // then.
    View root = inflater.inflate(R.layout.dialog_request_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Exits by break with id still holding the failed lookup: a present button and icon but an
    // absent amount text leave id at R.id.tvSuccessAmount.
    missingId: {
      id = R.id.btnSuccessOk;
      MaterialButton btnSuccessOk = ViewBindings.findChildViewById(rootView, id);
      if (btnSuccessOk == null) {
        break missingId;
      }

      id = R.id.ivSuccessIcon;
      ImageView ivSuccessIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccessIcon == null) {
        break missingId;
      }

      id = R.id.tvSuccessAmount;
      TextView tvSuccessAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessAmount == null) {
        break missingId;
      }

      // rootView must be a CardView, or this cast throws ClassCastException.
      return new DialogRequestSuccessBinding((CardView) rootView, btnSuccessOk, ivSuccessIcon,
          tvSuccessAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
