/*
 * Binds the brochure cutoff card layout. inflate builds the tree, and bind finds the notes, score
 * and type text views. They are stored, with the CardView root, in final fields through the
 * private constructor. The fields cannot change afterwards, so rebinding a different card needs a
 * new bind call.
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

public final class ItemBrochureCutoffBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvCutoffNotes;

  @NonNull
  public final TextView tvCutoffScore;

  @NonNull
  public final TextView tvCutoffType;

  /**
   * Private; bind is the only caller and passes views it has already found.
   */
  private ItemBrochureCutoffBinding(@NonNull CardView rootView, @NonNull TextView tvCutoffNotes,
      @NonNull TextView tvCutoffScore, @NonNull TextView tvCutoffType) {
    this.rootView = rootView;
    this.tvCutoffNotes = tvCutoffNotes;
    this.tvCutoffScore = tvCutoffScore;
    this.tvCutoffType = tvCutoffType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrochureCutoffBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned card is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrochureCutoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the card root, which bind needs; attachment, if wanted,
    // happens in the next step.
    View root = inflater.inflate(R.layout.item_brochure_cutoff, parent, false);
    if (attachToParent) {
      // A null parent here with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrochureCutoffBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Lookups run notes, score, type; the first one missing ends the block with id set to its ID.
    missingId: {
      id = R.id.tvCutoffNotes;
      TextView tvCutoffNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvCutoffNotes == null) {
        break missingId;
      }

      id = R.id.tvCutoffScore;
      TextView tvCutoffScore = ViewBindings.findChildViewById(rootView, id);
      if (tvCutoffScore == null) {
        break missingId;
      }

      id = R.id.tvCutoffType;
      TextView tvCutoffType = ViewBindings.findChildViewById(rootView, id);
      if (tvCutoffType == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root view is a CardView.
      return new ItemBrochureCutoffBinding((CardView) rootView, tvCutoffNotes, tvCutoffScore,
          tvCutoffType);
    }
    // If both score and type are absent, only tvCutoffScore is named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
