/*
 * Wraps the item_score_history card. inflate loads the layout, and bind resolves a LinearLayout
 * score box plus four TextViews for date, identifier, score and status into final fields. The
 * lookups follow field order. bind either returns a complete binding or throws, so no partly
 * filled binding is ever returned. Callers take getRoot() for the view tree and write text through
 * the fields.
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

public final class ItemScoreHistoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout llScoreBox;

  @NonNull
  public final TextView tvHistDate;

  @NonNull
  public final TextView tvHistIdentifier;

  @NonNull
  public final TextView tvHistScore;

  @NonNull
  public final TextView tvHistStatus;

  private ItemScoreHistoryBinding(@NonNull CardView rootView, @NonNull LinearLayout llScoreBox,
      @NonNull TextView tvHistDate, @NonNull TextView tvHistIdentifier,
      @NonNull TextView tvHistScore, @NonNull TextView tvHistStatus) {
    this.rootView = rootView;
    this.llScoreBox = llScoreBox;
    this.tvHistDate = tvHistDate;
    this.tvHistIdentifier = tvHistIdentifier;
    this.tvHistScore = tvHistScore;
    this.tvHistStatus = tvHistStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScoreHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the card's XML layout parameters are not generated, so whoever
    // adds it later must supply its sizing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScoreHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view manually, so the returned root is always the card rather
    // than the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_score_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScoreHistoryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its ID.
    int id;
    // The five lookups run in field order. If both tvHistDate and tvHistStatus are absent, only
    // tvHistDate is reported, because the first null ends the block.
    missingId: {
      id = R.id.llScoreBox;
      LinearLayout llScoreBox = ViewBindings.findChildViewById(rootView, id);
      if (llScoreBox == null) {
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

      id = R.id.tvHistScore;
      TextView tvHistScore = ViewBindings.findChildViewById(rootView, id);
      if (tvHistScore == null) {
        break missingId;
      }

      id = R.id.tvHistStatus;
      TextView tvHistStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvHistStatus == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, after all lookups have
      // passed.
      return new ItemScoreHistoryBinding((CardView) rootView, llScoreBox, tvHistDate,
          tvHistIdentifier, tvHistScore, tvHistStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
