/*
 * Binds the brochure text card layout. inflate builds the view tree, and bind finds the content,
 * title and type text views. It passes them with the CardView root to the private constructor.
 * Every public field is final and non-null, and each is fixed to one inflated card for the life of
 * the binding.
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

public final class ItemBrochureTextBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvBrochureContent;

  @NonNull
  public final TextView tvBrochureTitle;

  @NonNull
  public final TextView tvBrochureType;

  /**
   * Only bind calls this, after confirming all three views exist.
   */
  private ItemBrochureTextBinding(@NonNull CardView rootView,
      @NonNull TextView tvBrochureContent, @NonNull TextView tvBrochureTitle,
      @NonNull TextView tvBrochureType) {
    this.rootView = rootView;
    this.tvBrochureContent = tvBrochureContent;
    this.tvBrochureTitle = tvBrochureTitle;
    this.tvBrochureType = tvBrochureType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrochureTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller places the returned card.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrochureTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the card, not the parent, as the value bound below; a non-null parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.item_brochure_text, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or NullPointerException is thrown
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrochureTextBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks to the error code after the block, with id left at the missing view's
    // ID.
    missingId: {
      id = R.id.tvBrochureContent;
      TextView tvBrochureContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBrochureContent == null) {
        break missingId;
      }

      id = R.id.tvBrochureTitle;
      TextView tvBrochureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBrochureTitle == null) {
        break missingId;
      }

      id = R.id.tvBrochureType;
      TextView tvBrochureType = ViewBindings.findChildViewById(rootView, id);
      if (tvBrochureType == null) {
        break missingId;
      }

      // Throws ClassCastException when the bound root is not a CardView.
      return new ItemBrochureTextBinding((CardView) rootView, tvBrochureContent, tvBrochureTitle,
          tvBrochureType);
    }
    // A missing tvBrochureTitle, for example, is reported as
    // com.example.mycbt_exam:id/tvBrochureTitle, but only after tvBrochureContent was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
