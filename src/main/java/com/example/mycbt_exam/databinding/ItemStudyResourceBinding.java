/*
 * Binds the item_study_resource card, which holds three TextViews for a tip's category, content
 * and title. inflate loads the layout and delegates to bind. bind looks up each view by ID and
 * builds the binding around the CardView root only when all three are found.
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

public final class ItemStudyResourceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvTipCategory;

  @NonNull
  public final TextView tvTipContent;

  @NonNull
  public final TextView tvTipTitle;

  /**
   * Private, so bind is the only path to an instance and all three fields are always set.
   */
  private ItemStudyResourceBinding(@NonNull CardView rootView, @NonNull TextView tvTipCategory,
      @NonNull TextView tvTipContent, @NonNull TextView tvTipTitle) {
    this.rootView = rootView;
    this.tvTipCategory = tvTipCategory;
    this.tvTipContent = tvTipContent;
    this.tvTipTitle = tvTipTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the card is what gets returned, then adds it to parent
    // on request. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.item_study_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyResourceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its ID.
    int id;
    // Lookups run in the order category, content, title. The first null ends the block with id
    // still naming that view. If tvTipContent and tvTipTitle are both absent, only tvTipContent is
    // reported.
    missingId: {
      id = R.id.tvTipCategory;
      TextView tvTipCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvTipCategory == null) {
        break missingId;
      }

      id = R.id.tvTipContent;
      TextView tvTipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipContent == null) {
        break missingId;
      }

      id = R.id.tvTipTitle;
      TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind receives a root of a type other than CardView.
      return new ItemStudyResourceBinding((CardView) rootView, tvTipCategory, tvTipContent,
          tvTipTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
