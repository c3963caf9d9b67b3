/*
 * Binds the question-attempt card layout to typed view references. Either inflate variant builds
 * the view tree and passes its root to bind. bind finds the explanation container, the four option
 * texts, the question number, the question text and the status text, then hands them to the
 * private constructor. Callers read the public final fields instead of calling findViewById again.
 * The references are fixed for the life of the binding, so one binding belongs to one inflated
 * card.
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

public final class ItemAttemptQuestionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as CardView so callers can
   * use card methods without a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout llExplanation;

  @NonNull
  public final TextView tvExplanation;

  @NonNull
  public final TextView tvOptA;

  @NonNull
  public final TextView tvOptB;

  @NonNull
  public final TextView tvOptC;

  @NonNull
  public final TextView tvOptD;

  @NonNull
  public final TextView tvQNumber;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the constructor itself checks nothing.
   */
  private ItemAttemptQuestionBinding(@NonNull CardView rootView,
      @NonNull LinearLayout llExplanation, @NonNull TextView tvExplanation,
      @NonNull TextView tvOptA, @NonNull TextView tvOptB, @NonNull TextView tvOptC,
      @NonNull TextView tvOptD, @NonNull TextView tvQNumber, @NonNull TextView tvQuestion,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.llExplanation = llExplanation;
    this.tvExplanation = tvExplanation;
    this.tvOptA = tvOptA;
    this.tvOptB = tvOptB;
    this.tvOptC = tvOptC;
    this.tvOptD = tvOptD;
    this.tvQNumber = tvQNumber;
    this.tvQuestion = tvQuestion;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttemptQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the card is neither attached nor given layout params from
    // a container; the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttemptQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false, even when attaching is requested, so inflate returns the card
    // root rather than the parent; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_attempt_question, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttemptQuestionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path below, with id
    // still holding the ID that failed; a full match returns from inside and never reaches it.
    missingId: {
      id = R.id.llExplanation;
      LinearLayout llExplanation = ViewBindings.findChildViewById(rootView, id);
      if (llExplanation == null) {
        break missingId;
      }

      id = R.id.tvExplanation;
      TextView tvExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvExplanation == null) {
        break missingId;
      }

      id = R.id.tvOptA;
      TextView tvOptA = ViewBindings.findChildViewById(rootView, id);
      if (tvOptA == null) {
        break missingId;
      }

      id = R.id.tvOptB;
      TextView tvOptB = ViewBindings.findChildViewById(rootView, id);
      if (tvOptB == null) {
        break missingId;
      }

      id = R.id.tvOptC;
      TextView tvOptC = ViewBindings.findChildViewById(rootView, id);
      if (tvOptC == null) {
        break missingId;
      }

      id = R.id.tvOptD;
      TextView tvOptD = ViewBindings.findChildViewById(rootView, id);
      if (tvOptD == null) {
        break missingId;
      }

      id = R.id.tvQNumber;
      TextView tvQNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvQNumber == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView; binding any other view type throws
      // ClassCastException.
      return new ItemAttemptQuestionBinding((CardView) rootView, llExplanation, tvExplanation,
          tvOptA, tvOptB, tvOptC, tvOptD, tvQNumber, tvQuestion, tvStatus);
    }
    // If only tvStatus is absent, the name is com.example.mycbt_exam:id/tvStatus; if several are
    // absent, the first in lookup order is named, e.g. tvOptA before tvStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
