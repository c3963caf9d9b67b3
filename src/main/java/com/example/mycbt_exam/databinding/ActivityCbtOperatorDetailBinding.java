/*
 * Binds the views of the activity_cbt_operator_detail layout, whose root is a LinearLayout, to
 * typed final fields. The inflate overloads build the tree from that layout and pass it to bind,
 * which is the sole path to the private constructor. bind resolves twelve child views in a fixed
 * order and throws on the first one that is absent, so the object it returns has no null field.
 * The binding keeps references only; it sets no listeners, adapters or text on these views.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityCbtOperatorDetailBinding implements ViewBinding {
  /**
   * Typed LinearLayout; bind casts the root to it, so a layout with a different root class fails
   * with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnSubmitReview;

  @NonNull
  public final EditText etReviewComment;

  @NonNull
  public final LinearLayout llOwnerNotice;

  @NonNull
  public final LinearLayout llReviewForm;

  @NonNull
  public final RatingBar ratingBarInput;

  @NonNull
  public final ProgressBar reviewsProgress;

  /**
   * Bound as a plain RecyclerView; nothing in this class attaches an adapter or a layout manager
   * to it.
   */
  @NonNull
  public final RecyclerView rvReviews;

  @NonNull
  public final TextView tvCbtDetailAddress;

  @NonNull
  public final TextView tvCbtDetailName;

  @NonNull
  public final TextView tvCbtDetailRating;

  @NonNull
  public final TextView tvReviewsEmpty;

  /**
   * Stores references only. Parameters follow the order bind uses, and swapping two of the same
   * type, such as the two LinearLayouts or the four TextViews, would compile but bind the wrong
   * views.
   */
  private ActivityCbtOperatorDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull MaterialButton btnSubmitReview,
      @NonNull EditText etReviewComment, @NonNull LinearLayout llOwnerNotice,
      @NonNull LinearLayout llReviewForm, @NonNull RatingBar ratingBarInput,
      @NonNull ProgressBar reviewsProgress, @NonNull RecyclerView rvReviews,
      @NonNull TextView tvCbtDetailAddress, @NonNull TextView tvCbtDetailName,
      @NonNull TextView tvCbtDetailRating, @NonNull TextView tvReviewsEmpty) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSubmitReview = btnSubmitReview;
    this.etReviewComment = etReviewComment;
    this.llOwnerNotice = llOwnerNotice;
    this.llReviewForm = llReviewForm;
    this.ratingBarInput = ratingBarInput;
    this.reviewsProgress = reviewsProgress;
    this.rvReviews = rvReviews;
    this.tvCbtDetailAddress = tvCbtDetailAddress;
    this.tvCbtDetailName = tvCbtDetailName;
    this.tvCbtDetailRating = tvCbtDetailRating;
    this.tvReviewsEmpty = tvReviewsEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCbtOperatorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCbtOperatorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets a given parent supply layout params, while the
    // explicit addView below controls whether the root is attached.
    View root = inflater.inflate(R.layout.activity_cbt_operator_detail, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCbtOperatorDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Example: if btnBack, btnSubmitReview and etReviewComment exist but llOwnerNotice does not,
    // id is R.id.llOwnerNotice at the break and the eight later views are never searched.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSubmitReview;
      MaterialButton btnSubmitReview = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitReview == null) {
        break missingId;
      }

      id = R.id.etReviewComment;
      EditText etReviewComment = ViewBindings.findChildViewById(rootView, id);
      if (etReviewComment == null) {
        break missingId;
      }

      id = R.id.llOwnerNotice;
      // Container views such as this one are checked the same way as widgets, so a layout that
      // drops either LinearLayout id makes bind throw.
      LinearLayout llOwnerNotice = ViewBindings.findChildViewById(rootView, id);
      if (llOwnerNotice == null) {
        break missingId;
      }

      id = R.id.llReviewForm;
      LinearLayout llReviewForm = ViewBindings.findChildViewById(rootView, id);
      if (llReviewForm == null) {
        break missingId;
      }

      id = R.id.ratingBarInput;
      RatingBar ratingBarInput = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarInput == null) {
        break missingId;
      }

      id = R.id.reviewsProgress;
      ProgressBar reviewsProgress = ViewBindings.findChildViewById(rootView, id);
      if (reviewsProgress == null) {
        break missingId;
      }

      id = R.id.rvReviews;
      RecyclerView rvReviews = ViewBindings.findChildViewById(rootView, id);
      if (rvReviews == null) {
        break missingId;
      }

      id = R.id.tvCbtDetailAddress;
      TextView tvCbtDetailAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCbtDetailAddress == null) {
        break missingId;
      }

      id = R.id.tvCbtDetailName;
      TextView tvCbtDetailName = ViewBindings.findChildViewById(rootView, id);
      if (tvCbtDetailName == null) {
        break missingId;
      }

      id = R.id.tvCbtDetailRating;
      TextView tvCbtDetailRating = ViewBindings.findChildViewById(rootView, id);
      if (tvCbtDetailRating == null) {
        break missingId;
      }

      id = R.id.tvReviewsEmpty;
      TextView tvReviewsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewsEmpty == null) {
        break missingId;
      }

      // Runs only after all twelve lookups succeed, and the root cast comes last.
      return new ActivityCbtOperatorDetailBinding((LinearLayout) rootView, btnBack, btnSubmitReview,
          etReviewComment, llOwnerNotice, llReviewForm, ratingBarInput, reviewsProgress, rvReviews,
          tvCbtDetailAddress, tvCbtDetailName, tvCbtDetailRating, tvReviewsEmpty);
    }
    // Converts the id to its package:type/entry name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
