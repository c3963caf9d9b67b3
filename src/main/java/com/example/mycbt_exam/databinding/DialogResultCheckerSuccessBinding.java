/*
 * Wraps the result-checker success dialog, rooted in a CardView: inflate builds the tree and bind
 * looks up the OK button, icon, pin container and message text by id, keeping each in a final
 * field. The four lookups run in that order, and the first one that finds nothing ends binding
 * with a NullPointerException that names its id.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;
import com.google.android.material.button.MaterialButton;

public final class DialogResultCheckerSuccessBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnSuccessOk;

  @NonNull
  public final ImageView ivSuccessIcon;

  /**
   * A LinearLayout used as a container; bind checks only that it exists, not what it holds.
   */
  @NonNull
  public final LinearLayout llPinContainer;

  @NonNull
  public final TextView tvSuccessMessage;

  private DialogResultCheckerSuccessBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnSuccessOk, @NonNull ImageView ivSuccessIcon,
      @NonNull LinearLayout llPinContainer, @NonNull TextView tvSuccessMessage) {
    this.rootView = rootView;
    this.btnSuccessOk = btnSuccessOk;
    this.ivSuccessIcon = ivSuccessIcon;
    this.llPinContainer = llPinContainer;
    this.tvSuccessMessage = tvSuccessMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResultCheckerSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the caller places getRoot wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResultCheckerSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so root is the dialog card itself; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_result_checker_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResultCheckerSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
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

      // Reached only after the button and icon were found; if the container is absent, the break
      // leaves id at R.id.llPinContainer for the message.
      id = R.id.llPinContainer;
      LinearLayout llPinContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPinContainer == null) {
        break missingId;
      }

      id = R.id.tvSuccessMessage;
      TextView tvSuccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessMessage == null) {
        break missingId;
      }

      return new DialogResultCheckerSuccessBinding((CardView) rootView, btnSuccessOk, ivSuccessIcon,
          llPinContainer, tvSuccessMessage);
    }
    // getResourceName gives the package:type/entry form of the id, so the message names the view
    // exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
