/*
 * Binds the review card layout. inflate builds the tree, and bind finds a rating bar and the
 * comment, date and name text views. They are passed with the CardView root to the private
 * constructor and kept in public final fields. Callers set the rating and texts through those
 * fields, and each binding stays tied to one inflated card.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;

public final class ItemCbtReviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RatingBar reviewRatingBar;

  @NonNull
  public final TextView tvReviewComment;

  @NonNull
  public final TextView tvReviewDate;

  @NonNull
  public final TextView tvReviewName;

  /**
   * Reached only from bind, once the rating bar and three texts are known to exist.
   */
  private ItemCbtReviewBinding(@NonNull CardView rootView,
      @NonNull RatingBar reviewRatingBar, @NonNull TextView tvReviewComment,
      @NonNull TextView tvReviewDate, @NonNull TextView tvReviewName) {
    this.rootView = rootView;
    this.reviewRatingBar = reviewRatingBar;
    this.tvReviewComment = tvReviewComment;
    this.tvReviewDate = tvReviewDate;
    this.tvReviewName = tvReviewName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCbtReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the card comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCbtReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the card root for bind; attaching, if asked, follows
    // separately.
    View root = inflater.inflate(R.layout.item_cbt_review, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCbtReviewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // The rating bar is checked first; any missing view breaks here with id set to its ID.
    missingId: {
      id = R.id.reviewRatingBar;
      RatingBar reviewRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (reviewRatingBar == null) {
        break missingId;
      }

      id = R.id.tvReviewComment;
      TextView tvReviewComment = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewComment == null) {
        break missingId;
      }

      id = R.id.tvReviewDate;
      TextView tvReviewDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewDate == null) {
        break missingId;
      }

      id = R.id.tvReviewName;
      TextView tvReviewName = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewName == null) {
        break missingId;
      }

      // Fails with ClassCastException if rootView is not a CardView.
      return new ItemCbtReviewBinding((CardView) rootView, reviewRatingBar, tvReviewComment,
          tvReviewDate, tvReviewName);
    }
    // If the date and name views are both absent, only com.example.mycbt_exam:id/tvReviewDate is
    // named, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
