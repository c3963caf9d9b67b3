/*
 * Binds the activity_past_questions layout, a LinearLayout root holding previous and next buttons,
 * four option cards A to D, and an option text and a letter text for each option. It also holds a
 * progress bar, an explanation section, and text views for title, counter, question number,
 * question, explanation and result. inflate creates the layout and passes its root to bind. bind
 * checks all twenty-two child views in a fixed order and returns a fully populated instance, or
 * throws naming the first absent one.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;
import com.google.android.material.button.MaterialButton;

/**
 * A single instance exposes every view, so code that shows a question can reach all four options,
 * both buttons and the explanation through one object without further lookups.
 */
public final class ActivityPastQuestionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnPrev;

  /**
   * cardA to cardD are paired by name with the optX and optXLetter texts below. The pairing exists
   * only in the names: bind searches the whole hierarchy, so nothing here checks that a card
   * actually contains its texts.
   */
  @NonNull
  public final CardView cardA;

  @NonNull
  public final CardView cardB;

  @NonNull
  public final CardView cardC;

  @NonNull
  public final CardView cardD;

  @NonNull
  public final LinearLayout llExplanation;

  @NonNull
  public final TextView optA;

  @NonNull
  public final TextView optALetter;

  @NonNull
  public final TextView optB;

  @NonNull
  public final TextView optBLetter;

  @NonNull
  public final TextView optC;

  @NonNull
  public final TextView optCLetter;

  @NonNull
  public final TextView optD;

  @NonNull
  public final TextView optDLetter;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvExplanation;

  @NonNull
  public final TextView tvQNumber;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order must match the argument order in bind's return statement. Types alone would
   * not catch a swap between two TextView arguments such as optA and optALetter.
   */
  private ActivityPastQuestionsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull MaterialButton btnPrev, @NonNull CardView cardA,
      @NonNull CardView cardB, @NonNull CardView cardC, @NonNull CardView cardD,
      @NonNull LinearLayout llExplanation, @NonNull TextView optA, @NonNull TextView optALetter,
      @NonNull TextView optB, @NonNull TextView optBLetter, @NonNull TextView optC,
      @NonNull TextView optCLetter, @NonNull TextView optD, @NonNull TextView optDLetter,
      @NonNull ProgressBar progressBar, @NonNull TextView tvCounter,
      @NonNull TextView tvExplanation, @NonNull TextView tvQNumber, @NonNull TextView tvQuestion,
      @NonNull TextView tvResult, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.cardA = cardA;
    this.cardB = cardB;
    this.cardC = cardC;
    this.cardD = cardD;
    this.llExplanation = llExplanation;
    this.optA = optA;
    this.optALetter = optALetter;
    this.optB = optB;
    this.optBLetter = optBLetter;
    this.optC = optC;
    this.optCLetter = optCLetter;
    this.optD = optD;
    this.optDLetter = optDLetter;
    this.progressBar = progressBar;
    this.tvCounter = tvCounter;
    this.tvExplanation = tvExplanation;
    this.tvQNumber = tvQNumber;
    this.tvQuestion = tvQuestion;
    this.tvResult = tvResult;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPastQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout parameters are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPastQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so root is the layout's own LinearLayout; attaching
    // happens below when requested.
    View root = inflater.inflate(R.layout.activity_past_questions, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPastQuestionsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is then reported.
    int id;
    // Each id's position decides which name is reported. If optB and tvResult are both absent, the
    // message names optB, because it is checked tenth and tvResult twenty-first.
    missingId: {
      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrev;
      MaterialButton btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.cardA;
      CardView cardA = ViewBindings.findChildViewById(rootView, id);
      if (cardA == null) {
        break missingId;
      }

      id = R.id.cardB;
      CardView cardB = ViewBindings.findChildViewById(rootView, id);
      if (cardB == null) {
        break missingId;
      }

      id = R.id.cardC;
      CardView cardC = ViewBindings.findChildViewById(rootView, id);
      if (cardC == null) {
        break missingId;
      }

      id = R.id.cardD;
      CardView cardD = ViewBindings.findChildViewById(rootView, id);
      if (cardD == null) {
        break missingId;
      }

      id = R.id.llExplanation;
      LinearLayout llExplanation = ViewBindings.findChildViewById(rootView, id);
      if (llExplanation == null) {
        break missingId;
      }

      id = R.id.optA;
      TextView optA = ViewBindings.findChildViewById(rootView, id);
      if (optA == null) {
        break missingId;
      }

      id = R.id.optALetter;
      TextView optALetter = ViewBindings.findChildViewById(rootView, id);
      if (optALetter == null) {
        break missingId;
      }

      id = R.id.optB;
      TextView optB = ViewBindings.findChildViewById(rootView, id);
      if (optB == null) {
        break missingId;
      }

      id = R.id.optBLetter;
      TextView optBLetter = ViewBindings.findChildViewById(rootView, id);
      if (optBLetter == null) {
        break missingId;
      }

      id = R.id.optC;
      TextView optC = ViewBindings.findChildViewById(rootView, id);
      if (optC == null) {
        break missingId;
      }

      id = R.id.optCLetter;
      TextView optCLetter = ViewBindings.findChildViewById(rootView, id);
      if (optCLetter == null) {
        break missingId;
      }

      id = R.id.optD;
      TextView optD = ViewBindings.findChildViewById(rootView, id);
      if (optD == null) {
        break missingId;
      }

      id = R.id.optDLetter;
      TextView optDLetter = ViewBindings.findChildViewById(rootView, id);
      if (optDLetter == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvCounter;
      TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tvExplanation;
      TextView tvExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvExplanation == null) {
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

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the LinearLayout cast throws
      // ClassCastException for a root of any other type.
      return new ActivityPastQuestionsBinding((LinearLayout) rootView, btnNext, btnPrev, cardA,
          cardB, cardC, cardD, llExplanation, optA, optALetter, optB, optBLetter, optC, optCLetter,
          optD, optDLetter, progressBar, tvCounter, tvExplanation, tvQNumber, tvQuestion, tvResult,
          tvTitle);
    }
    // Runs only after a break, because the block ends in a return. getResourceName turns the id
    // into its package:id/entry name and throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
