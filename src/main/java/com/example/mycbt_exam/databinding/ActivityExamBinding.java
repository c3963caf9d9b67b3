/*
 * Binds the activity_exam layout to typed references for its 36 child views, so calling code needs
 * no id lookups or casts of its own. The two inflate overloads build the view tree, may add it to
 * a parent, and then pass the new root to bind. bind looks up each id in declaration order and
 * stops at the first one that is absent. It then either builds the binding through the private
 * constructor or throws an exception that names the missing id. Once built, the binding does not
 * change, and it only holds references: it sets no text, listeners or adapters.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityExamBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to FrameLayout, so a layout with
   * a different root type fails with ClassCastException once all ids have been found.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnPrev;

  @NonNull
  public final ImageButton btnReadAloud;

  @NonNull
  public final MaterialButton btnSubmit;

  /**
   * The four cards A to D go with the optA to optD text views and their optXLetter views further
   * down. Together they form four answer slots, each made of a card, an option text and a letter
   * view, and bind requires all twelve.
   */
  @NonNull
  public final CardView cardA;

  @NonNull
  public final CardView cardB;

  @NonNull
  public final CardView cardC;

  @NonNull
  public final CardView cardD;

  /**
   * Typed only as View, so a widget of any class in the layout satisfies the lookup for these two
   * ids.
   */
  @NonNull
  public final View dotFaceStatus;

  @NonNull
  public final View dotNoiseStatus;

  @NonNull
  public final FrameLayout faceBubbleCard;

  /**
   * CameraX PreviewView. bind only checks that it exists; nothing here starts a camera or connects
   * a surface provider.
   */
  @NonNull
  public final PreviewView facePreview;

  @NonNull
  public final LinearLayout llFaceStatus;

  @NonNull
  public final LinearLayout llNoiseStatus;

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

  /**
   * Found by id only; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvPalette;

  @NonNull
  public final TextView tvCandidate;

  @NonNull
  public final TextView tvFaceStatus;

  @NonNull
  public final TextView tvNoiseLevel;

  @NonNull
  public final TextView tvNoiseStatus;

  @NonNull
  public final TextView tvQNumber;

  @NonNull
  public final TextView tvQuestion;

  /**
   * Four statistic text views. Like every field here they are assigned once and never written by
   * this class, so all their content comes from callers.
   */
  @NonNull
  public final TextView tvStatAnswered;

  @NonNull
  public final TextView tvStatCurrent;

  @NonNull
  public final TextView tvStatSkipped;

  @NonNull
  public final TextView tvStatTotal;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvWarningsLeft;

  /**
   * Private, so an instance can only come from bind, which first checks that every argument is
   * non-null. The constructor just stores each reference in the field of the same name.
   */
  private ActivityExamBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnNext,
      @NonNull MaterialButton btnPrev, @NonNull ImageButton btnReadAloud,
      @NonNull MaterialButton btnSubmit, @NonNull CardView cardA, @NonNull CardView cardB,
      @NonNull CardView cardC, @NonNull CardView cardD, @NonNull View dotFaceStatus,
      @NonNull View dotNoiseStatus, @NonNull FrameLayout faceBubbleCard,
      @NonNull PreviewView facePreview, @NonNull LinearLayout llFaceStatus,
      @NonNull LinearLayout llNoiseStatus, @NonNull TextView optA, @NonNull TextView optALetter,
      @NonNull TextView optB, @NonNull TextView optBLetter, @NonNull TextView optC,
      @NonNull TextView optCLetter, @NonNull TextView optD, @NonNull TextView optDLetter,
      @NonNull RecyclerView rvPalette, @NonNull TextView tvCandidate,
      @NonNull TextView tvFaceStatus, @NonNull TextView tvNoiseLevel,
      @NonNull TextView tvNoiseStatus, @NonNull TextView tvQNumber, @NonNull TextView tvQuestion,
      @NonNull TextView tvStatAnswered, @NonNull TextView tvStatCurrent,
      @NonNull TextView tvStatSkipped, @NonNull TextView tvStatTotal, @NonNull TextView tvSubject,
      @NonNull TextView tvTimer, @NonNull TextView tvWarningsLeft) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.btnReadAloud = btnReadAloud;
    this.btnSubmit = btnSubmit;
    this.cardA = cardA;
    this.cardB = cardB;
    this.cardC = cardC;
    this.cardD = cardD;
    this.dotFaceStatus = dotFaceStatus;
    this.dotNoiseStatus = dotNoiseStatus;
    this.faceBubbleCard = faceBubbleCard;
    this.facePreview = facePreview;
    this.llFaceStatus = llFaceStatus;
    this.llNoiseStatus = llNoiseStatus;
    this.optA = optA;
    this.optALetter = optALetter;
    this.optB = optB;
    this.optBLetter = optBLetter;
    this.optC = optC;
    this.optCLetter = optCLetter;
    this.optD = optD;
    this.optDLetter = optDLetter;
    this.rvPalette = rvPalette;
    this.tvCandidate = tvCandidate;
    this.tvFaceStatus = tvFaceStatus;
    this.tvNoiseLevel = tvNoiseLevel;
    this.tvNoiseStatus = tvNoiseStatus;
    this.tvQNumber = tvQNumber;
    this.tvQuestion = tvQuestion;
    this.tvStatAnswered = tvStatAnswered;
    this.tvStatCurrent = tvStatCurrent;
    this.tvStatSkipped = tvStatSkipped;
    this.tvStatTotal = tvStatTotal;
    this.tvSubject = tvSubject;
    this.tvTimer = tvTimer;
    this.tvWarningsLeft = tvWarningsLeft;
  }

  /**
   * Returns the same FrameLayout that was passed to bind, typed more narrowly than the View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. The root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static ActivityExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent needs a non-null parent, because parent.addView is called on
   * it directly.
   */
  @NonNull
  public static ActivityExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when a parent is given. The parent still
    // supplies the root's layout params, while LayoutInflater returns the new root itself instead
    // of the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_exam, parent, false);
    // Attaching by hand after inflation keeps root as the value that is handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind a view that was inflated elsewhere, as long as it contains every id below.
   * Lookups run in declaration order, so if both btnNext and tvTimer were absent, the error would
   * name btnNext only.
   */
  @NonNull
  public static ActivityExamBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that failed.
      // Because findChildViewById has a generic return type, a view of the wrong class throws
      // ClassCastException at the assignment instead of breaking out.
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

      id = R.id.btnReadAloud;
      ImageButton btnReadAloud = ViewBindings.findChildViewById(rootView, id);
      if (btnReadAloud == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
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

      id = R.id.dotFaceStatus;
      View dotFaceStatus = ViewBindings.findChildViewById(rootView, id);
      if (dotFaceStatus == null) {
        break missingId;
      }

      id = R.id.dotNoiseStatus;
      View dotNoiseStatus = ViewBindings.findChildViewById(rootView, id);
      if (dotNoiseStatus == null) {
        break missingId;
      }

      id = R.id.faceBubbleCard;
      FrameLayout faceBubbleCard = ViewBindings.findChildViewById(rootView, id);
      if (faceBubbleCard == null) {
        break missingId;
      }

      id = R.id.facePreview;
      PreviewView facePreview = ViewBindings.findChildViewById(rootView, id);
      if (facePreview == null) {
        break missingId;
      }

      id = R.id.llFaceStatus;
      LinearLayout llFaceStatus = ViewBindings.findChildViewById(rootView, id);
      if (llFaceStatus == null) {
        break missingId;
      }

      id = R.id.llNoiseStatus;
      LinearLayout llNoiseStatus = ViewBindings.findChildViewById(rootView, id);
      if (llNoiseStatus == null) {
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

      id = R.id.rvPalette;
      RecyclerView rvPalette = ViewBindings.findChildViewById(rootView, id);
      if (rvPalette == null) {
        break missingId;
      }

      id = R.id.tvCandidate;
      TextView tvCandidate = ViewBindings.findChildViewById(rootView, id);
      if (tvCandidate == null) {
        break missingId;
      }

      id = R.id.tvFaceStatus;
      TextView tvFaceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceStatus == null) {
        break missingId;
      }

      id = R.id.tvNoiseLevel;
      TextView tvNoiseLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvNoiseLevel == null) {
        break missingId;
      }

      id = R.id.tvNoiseStatus;
      TextView tvNoiseStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNoiseStatus == null) {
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

      id = R.id.tvStatAnswered;
      TextView tvStatAnswered = ViewBindings.findChildViewById(rootView, id);
      if (tvStatAnswered == null) {
        break missingId;
      }

      id = R.id.tvStatCurrent;
      TextView tvStatCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvStatCurrent == null) {
        break missingId;
      }

      id = R.id.tvStatSkipped;
      TextView tvStatSkipped = ViewBindings.findChildViewById(rootView, id);
      if (tvStatSkipped == null) {
        break missingId;
      }

      id = R.id.tvStatTotal;
      TextView tvStatTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvStatTotal == null) {
        break missingId;
      }

      id = R.id.tvSubject;
      TextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tvWarningsLeft;
      TextView tvWarningsLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningsLeft == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded, so all 36 references passed on are non-null.
      return new ActivityExamBinding((FrameLayout) rootView, btnNext, btnPrev, btnReadAloud,
          btnSubmit, cardA, cardB, cardC, cardD, dotFaceStatus, dotNoiseStatus, faceBubbleCard,
          facePreview, llFaceStatus, llNoiseStatus, optA, optALetter, optB, optBLetter, optC,
          optCLetter, optD, optDLetter, rvPalette, tvCandidate, tvFaceStatus, tvNoiseLevel,
          tvNoiseStatus, tvQNumber, tvQuestion, tvStatAnswered, tvStatCurrent, tvStatSkipped,
          tvStatTotal, tvSubject, tvTimer, tvWarningsLeft);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows
    // the layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and inflate never receive a partly
    // built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
