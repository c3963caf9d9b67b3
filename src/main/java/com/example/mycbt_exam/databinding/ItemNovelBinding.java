/*
 * Gives typed access to the cover and star images and four text views of the item_novel card.
 * inflate builds the view tree and passes it to bind, which checks all six children by id in order
 * and constructs the holder only when every one is found, throwing a NullPointerException for the
 * first one absent. getRoot hands back the card for the caller to place.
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

public final class ItemNovelBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivNovelCover;

  @NonNull
  public final ImageView ivNovelStar;

  @NonNull
  public final TextView tvNovelAuthor;

  @NonNull
  public final TextView tvNovelDesc;

  @NonNull
  public final TextView tvNovelJamb;

  @NonNull
  public final TextView tvNovelTitle;

  /**
   * Private, so instances come only from bind, after each view has been found.
   */
  private ItemNovelBinding(@NonNull CardView rootView, @NonNull ImageView ivNovelCover,
      @NonNull ImageView ivNovelStar, @NonNull TextView tvNovelAuthor,
      @NonNull TextView tvNovelDesc, @NonNull TextView tvNovelJamb,
      @NonNull TextView tvNovelTitle) {
    this.rootView = rootView;
    this.ivNovelCover = ivNovelCover;
    this.ivNovelStar = ivNovelStar;
    this.tvNovelAuthor = tvNovelAuthor;
    this.tvNovelDesc = tvNovelDesc;
    this.tvNovelJamb = tvNovelJamb;
    this.tvNovelTitle = tvNovelTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container; callers adding it to a list
   * parent can use the three-argument form instead.
   */
  @NonNull
  public static ItemNovelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_novel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNovelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run cover, star, author, desc, jamb, title; id always holds the one being searched,
    // so a break names the first absent view and skips the rest.
    missingId: {
      id = R.id.ivNovelCover;
      ImageView ivNovelCover = ViewBindings.findChildViewById(rootView, id);
      if (ivNovelCover == null) {
        break missingId;
      }

      id = R.id.ivNovelStar;
      ImageView ivNovelStar = ViewBindings.findChildViewById(rootView, id);
      if (ivNovelStar == null) {
        break missingId;
      }

      id = R.id.tvNovelAuthor;
      TextView tvNovelAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvNovelAuthor == null) {
        break missingId;
      }

      id = R.id.tvNovelDesc;
      TextView tvNovelDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNovelDesc == null) {
        break missingId;
      }

      id = R.id.tvNovelJamb;
      TextView tvNovelJamb = ViewBindings.findChildViewById(rootView, id);
      if (tvNovelJamb == null) {
        break missingId;
      }

      id = R.id.tvNovelTitle;
      TextView tvNovelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNovelTitle == null) {
        break missingId;
      }

      // Casting to CardView throws ClassCastException when the root of item_novel is not a card.
      return new ItemNovelBinding((CardView) rootView, ivNovelCover, ivNovelStar, tvNovelAuthor,
          tvNovelDesc, tvNovelJamb, tvNovelTitle);
    }
    // Reached only by a break, after id was set by the failed lookup; the exception is a
    // NullPointerException carrying the full resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
