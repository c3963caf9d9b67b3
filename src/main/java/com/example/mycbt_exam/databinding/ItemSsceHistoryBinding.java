/*
 * Holds the views of the item_ssce_history card. inflate builds the card from the layout. bind
 * finds a MaterialButton and four TextViews (comment, details, reference, status) under the root
 * and keeps them in final fields. Callers read the fields to fill the card and use getRoot() to
 * place it. Binding succeeds only when the root is a CardView and every ID resolves; otherwise it
 * throws.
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

public final class ItemSsceHistoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnDownloadHist;

  @NonNull
  public final TextView tvHistComment;

  @NonNull
  public final TextView tvHistDetails;

  @NonNull
  public final TextView tvHistRef;

  @NonNull
  public final TextView tvHistStatus;

  private ItemSsceHistoryBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnDownloadHist, @NonNull TextView tvHistComment,
      @NonNull TextView tvHistDetails, @NonNull TextView tvHistRef, @NonNull TextView tvHistStatus) {
    this.rootView = rootView;
    this.btnDownloadHist = btnDownloadHist;
    this.tvHistComment = tvHistComment;
    this.tvHistDetails = tvHistDetails;
    this.tvHistRef = tvHistRef;
    this.tvHistStatus = tvHistStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSsceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): returns an unattached card with no layout parameters
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSsceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters. Attachment happens through addView below, which
    // throws on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ssce_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSsceHistoryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.btnDownloadHist;
      // The assignment casts the found view to MaterialButton. A view with this ID but of another
      // type throws ClassCastException instead of breaking to the error below.
      MaterialButton btnDownloadHist = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadHist == null) {
        break missingId;
      }

      id = R.id.tvHistComment;
      TextView tvHistComment = ViewBindings.findChildViewById(rootView, id);
      if (tvHistComment == null) {
        break missingId;
      }

      id = R.id.tvHistDetails;
      TextView tvHistDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvHistDetails == null) {
        break missingId;
      }

      id = R.id.tvHistRef;
      TextView tvHistRef = ViewBindings.findChildViewById(rootView, id);
      if (tvHistRef == null) {
        break missingId;
      }

      id = R.id.tvHistStatus;
      TextView tvHistStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvHistStatus == null) {
        break missingId;
      }

      return new ItemSsceHistoryBinding((CardView) rootView, btnDownloadHist, tvHistComment,
          tvHistDetails, tvHistRef, tvHistStatus);
    }
    // getResourceName turns the stored ID into package:type/entry form. For example, the name ends
    // in id/tvHistRef when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
