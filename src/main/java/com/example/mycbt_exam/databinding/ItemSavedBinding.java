/*
 * Turns the item_saved layout into typed references. inflate loads the layout and passes its root
 * to bind, which looks up a star ImageView and three TextViews by ID and keeps them in final
 * fields. Callers put getRoot() into the view tree and fill the card through those fields. bind
 * also works on a view that is already inflated, as long as its root is a CardView holding all
 * four IDs.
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

public final class ItemSavedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivSavedStar;

  @NonNull
  public final TextView tvSavedSubtitle;

  @NonNull
  public final TextView tvSavedTitle;

  @NonNull
  public final TextView tvSavedType;

  /**
   * Private, so instances come only from bind after every lookup has succeeded, and no field is
   * ever null.
   */
  private ItemSavedBinding(@NonNull CardView rootView, @NonNull ImageView ivSavedStar,
      @NonNull TextView tvSavedSubtitle, @NonNull TextView tvSavedTitle,
      @NonNull TextView tvSavedType) {
    this.rootView = rootView;
    this.ivSavedStar = ivSavedStar;
    this.tvSavedSubtitle = tvSavedSubtitle;
    this.tvSavedTitle = tvSavedTitle;
    this.tvSavedType = tvSavedType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSavedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the card itself is returned. Passing parent still lets its
    // layout parameters apply. If attachToParent is true and parent is null, the call fails at
    // addView.
    View root = inflater.inflate(R.layout.item_saved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSavedBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.ivSavedStar;
      ImageView ivSavedStar = ViewBindings.findChildViewById(rootView, id);
      if (ivSavedStar == null) {
        break missingId;
      }

      id = R.id.tvSavedSubtitle;
      TextView tvSavedSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedSubtitle == null) {
        break missingId;
      }

      id = R.id.tvSavedTitle;
      TextView tvSavedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedTitle == null) {
        break missingId;
      }

      id = R.id.tvSavedType;
      TextView tvSavedType = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedType == null) {
        break missingId;
      }

      return new ItemSavedBinding((CardView) rootView, ivSavedStar, tvSavedSubtitle, tvSavedTitle,
          tvSavedType);
    }
    // id still holds the first ID whose lookup returned null. For example, a card without
    // tvSavedTitle reports a name ending in id/tvSavedTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
