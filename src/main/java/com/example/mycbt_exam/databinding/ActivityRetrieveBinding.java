/*
 * Wraps the views of the activity_retrieve layout in one object that has a typed, non-null public
 * field per view. Callers get an instance from inflate, which builds the layout and passes its
 * root to bind, or from bind on a root they already hold. bind looks up each view by id and either
 * returns a complete binding or throws, naming the first id it could not find. Every field is
 * final, so a binding never changes after it is built.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityRetrieveBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CardView statusCard;

  @NonNull
  public final TextView tvStatusIcon;

  @NonNull
  public final TextView tvStatusMessage;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityRetrieveBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnBack,
      @NonNull MaterialButton btnSend, @NonNull TextInputEditText etEmail,
      @NonNull ProgressBar progressBar, @NonNull CardView statusCard,
      @NonNull TextView tvStatusIcon, @NonNull TextView tvStatusMessage) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.etEmail = etEmail;
    this.progressBar = progressBar;
    this.statusCard = statusCard;
    this.tvStatusIcon = tvStatusIcon;
    this.tvStatusMessage = tvStatusMessage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRetrieveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere, so the caller must place getRoot() into a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRetrieveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attachToParent is true, because attaching here would make inflate
    // return the parent rather than the layout root; parent only supplies layout params, and
    // attachment happens in the next step.
    View root = inflater.inflate(R.layout.activity_retrieve, parent, false);
    if (attachToParent) {
      // Whenever attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRetrieveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btnBack;
      // The lookup order decides which id is reported: if btnSend and statusCard are both absent,
      // the exception names btnSend because it is checked first.
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSend;
      MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.statusCard;
      CardView statusCard = ViewBindings.findChildViewById(rootView, id);
      if (statusCard == null) {
        break missingId;
      }

      id = R.id.tvStatusIcon;
      TextView tvStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusIcon == null) {
        break missingId;
      }

      id = R.id.tvStatusMessage;
      TextView tvStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusMessage == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView, and it runs only after all seven lookups
      // have succeeded.
      return new ActivityRetrieveBinding((ScrollView) rootView, btnBack, btnSend, etEmail,
          progressBar, statusCard, tvStatusIcon, tvStatusMessage);
    }
    // getResourceName turns the int id into its package:type/name form, so the message shows a
    // readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
