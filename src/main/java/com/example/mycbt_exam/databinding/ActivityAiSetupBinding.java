/*
 * Gives typed access to the views of the activity_ai_setup layout: a back button, a start button,
 * purpose cards, language and purpose radio buttons with their two groups, and a speech switch.
 * inflate builds the tree and calls bind. bind looks up each required view by id in declaration
 * order, and either builds the binding or throws naming the first id it could not find. Because
 * the radio buttons are resolved from the root and not through their groups, each button stays
 * reachable as its own field wherever it sits in the tree.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;

public final class ActivityAiSetupBinding implements ViewBinding {
  /**
   * bind casts the given root to this type, so the layout must have a ScrollView at its top.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnStartChat;

  /**
   * One of four purpose cards, held as androidx CardView. bind only checks that the view exists,
   * not what it contains.
   */
  @NonNull
  public final CardView cardPurposeCareer;

  @NonNull
  public final CardView cardPurposeExam;

  @NonNull
  public final CardView cardPurposeLearning;

  @NonNull
  public final CardView cardPurposeStudy;

  /**
   * Language options (rbArabic through rbZulu) and purpose options (rbCareer, rbExam, rbLearning,
   * rbStudy) are declared mixed together in name order. Which RadioGroup each belongs to depends
   * on the layout, not on this class.
   */
  @NonNull
  public final RadioButton rbArabic;

  @NonNull
  public final RadioButton rbCareer;

  @NonNull
  public final RadioButton rbChinese;

  @NonNull
  public final RadioButton rbEnglish;

  @NonNull
  public final RadioButton rbExam;

  @NonNull
  public final RadioButton rbFrench;

  @NonNull
  public final RadioButton rbGerman;

  @NonNull
  public final RadioButton rbHausa;

  @NonNull
  public final RadioButton rbHindi;

  @NonNull
  public final RadioButton rbIgbo;

  @NonNull
  public final RadioButton rbLearning;

  @NonNull
  public final RadioButton rbPidgin;

  @NonNull
  public final RadioButton rbPortuguese;

  @NonNull
  public final RadioButton rbSpanish;

  @NonNull
  public final RadioButton rbStudy;

  @NonNull
  public final RadioButton rbSwahili;

  @NonNull
  public final RadioButton rbYoruba;

  @NonNull
  public final RadioButton rbZulu;

  /**
   * Each group is resolved by its own id, independently of the buttons, so a button can be found
   * even if it sits outside either group.
   */
  @NonNull
  public final RadioGroup rgLanguage;

  @NonNull
  public final RadioGroup rgPurpose;

  /**
   * Held as the Material switch type; a plain Switch under this id would fail the cast in bind.
   */
  @NonNull
  public final MaterialSwitch swSpeech;

  /**
   * Every view is passed positionally in the same order as the field list. The eighteen
   * RadioButton parameters share one type, so a swapped pair would compile and silently bind the
   * wrong buttons. Any new view must be added to the fields, to this list and to the call in bind,
   * in the same position each time.
   */
  private ActivityAiSetupBinding(@NonNull ScrollView rootView, @NonNull ImageView btnBack,
      @NonNull MaterialButton btnStartChat, @NonNull CardView cardPurposeCareer,
      @NonNull CardView cardPurposeExam, @NonNull CardView cardPurposeLearning,
      @NonNull CardView cardPurposeStudy, @NonNull RadioButton rbArabic,
      @NonNull RadioButton rbCareer, @NonNull RadioButton rbChinese, @NonNull RadioButton rbEnglish,
      @NonNull RadioButton rbExam, @NonNull RadioButton rbFrench, @NonNull RadioButton rbGerman,
      @NonNull RadioButton rbHausa, @NonNull RadioButton rbHindi, @NonNull RadioButton rbIgbo,
      @NonNull RadioButton rbLearning, @NonNull RadioButton rbPidgin,
      @NonNull RadioButton rbPortuguese, @NonNull RadioButton rbSpanish,
      @NonNull RadioButton rbStudy, @NonNull RadioButton rbSwahili, @NonNull RadioButton rbYoruba,
      @NonNull RadioButton rbZulu, @NonNull RadioGroup rgLanguage, @NonNull RadioGroup rgPurpose,
      @NonNull MaterialSwitch swSpeech) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnStartChat = btnStartChat;
    this.cardPurposeCareer = cardPurposeCareer;
    this.cardPurposeExam = cardPurposeExam;
    this.cardPurposeLearning = cardPurposeLearning;
    this.cardPurposeStudy = cardPurposeStudy;
    this.rbArabic = rbArabic;
    this.rbCareer = rbCareer;
    this.rbChinese = rbChinese;
    this.rbEnglish = rbEnglish;
    this.rbExam = rbExam;
    this.rbFrench = rbFrench;
    this.rbGerman = rbGerman;
    this.rbHausa = rbHausa;
    this.rbHindi = rbHindi;
    this.rbIgbo = rbIgbo;
    this.rbLearning = rbLearning;
    this.rbPidgin = rbPidgin;
    this.rbPortuguese = rbPortuguese;
    this.rbSpanish = rbSpanish;
    this.rbStudy = rbStudy;
    this.rbSwahili = rbSwahili;
    this.rbYoruba = rbYoruba;
    this.rbZulu = rbZulu;
    this.rgLanguage = rgLanguage;
    this.rgPurpose = rgPurpose;
    this.swSpeech = swSpeech;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent is used only for layout params, and the optional addView
    // that follows is the only attachment step. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_ai_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiSetupBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break from any check leaves id set to the view that was not found and jumps past the
    // return to the throw.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById skips rootView itself and searches only what lies below it. A match of
      // the wrong class fails the implicit cast with ClassCastException; it does not return null.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnStartChat;
      MaterialButton btnStartChat = ViewBindings.findChildViewById(rootView, id);
      if (btnStartChat == null) {
        break missingId;
      }

      id = R.id.cardPurposeCareer;
      CardView cardPurposeCareer = ViewBindings.findChildViewById(rootView, id);
      if (cardPurposeCareer == null) {
        break missingId;
      }

      id = R.id.cardPurposeExam;
      CardView cardPurposeExam = ViewBindings.findChildViewById(rootView, id);
      if (cardPurposeExam == null) {
        break missingId;
      }

      id = R.id.cardPurposeLearning;
      CardView cardPurposeLearning = ViewBindings.findChildViewById(rootView, id);
      if (cardPurposeLearning == null) {
        break missingId;
      }

      id = R.id.cardPurposeStudy;
      CardView cardPurposeStudy = ViewBindings.findChildViewById(rootView, id);
      if (cardPurposeStudy == null) {
        break missingId;
      }

      id = R.id.rbArabic;
      // The language buttons are checked one by one, and a single missing button stops binding.
      // Removing one from the layout means removing its field, lookup and constructor argument
      // here.
      RadioButton rbArabic = ViewBindings.findChildViewById(rootView, id);
      if (rbArabic == null) {
        break missingId;
      }

      id = R.id.rbCareer;
      RadioButton rbCareer = ViewBindings.findChildViewById(rootView, id);
      if (rbCareer == null) {
        break missingId;
      }

      id = R.id.rbChinese;
      RadioButton rbChinese = ViewBindings.findChildViewById(rootView, id);
      if (rbChinese == null) {
        break missingId;
      }

      id = R.id.rbEnglish;
      RadioButton rbEnglish = ViewBindings.findChildViewById(rootView, id);
      if (rbEnglish == null) {
        break missingId;
      }

      id = R.id.rbExam;
      RadioButton rbExam = ViewBindings.findChildViewById(rootView, id);
      if (rbExam == null) {
        break missingId;
      }

      id = R.id.rbFrench;
      RadioButton rbFrench = ViewBindings.findChildViewById(rootView, id);
      if (rbFrench == null) {
        break missingId;
      }

      id = R.id.rbGerman;
      RadioButton rbGerman = ViewBindings.findChildViewById(rootView, id);
      if (rbGerman == null) {
        break missingId;
      }

      id = R.id.rbHausa;
      RadioButton rbHausa = ViewBindings.findChildViewById(rootView, id);
      if (rbHausa == null) {
        break missingId;
      }

      id = R.id.rbHindi;
      RadioButton rbHindi = ViewBindings.findChildViewById(rootView, id);
      if (rbHindi == null) {
        break missingId;
      }

      id = R.id.rbIgbo;
      RadioButton rbIgbo = ViewBindings.findChildViewById(rootView, id);
      if (rbIgbo == null) {
        break missingId;
      }

      id = R.id.rbLearning;
      RadioButton rbLearning = ViewBindings.findChildViewById(rootView, id);
      if (rbLearning == null) {
        break missingId;
      }

      id = R.id.rbPidgin;
      RadioButton rbPidgin = ViewBindings.findChildViewById(rootView, id);
      if (rbPidgin == null) {
        break missingId;
      }

      id = R.id.rbPortuguese;
      RadioButton rbPortuguese = ViewBindings.findChildViewById(rootView, id);
      if (rbPortuguese == null) {
        break missingId;
      }

      id = R.id.rbSpanish;
      RadioButton rbSpanish = ViewBindings.findChildViewById(rootView, id);
      if (rbSpanish == null) {
        break missingId;
      }

      id = R.id.rbStudy;
      RadioButton rbStudy = ViewBindings.findChildViewById(rootView, id);
      if (rbStudy == null) {
        break missingId;
      }

      id = R.id.rbSwahili;
      RadioButton rbSwahili = ViewBindings.findChildViewById(rootView, id);
      if (rbSwahili == null) {
        break missingId;
      }

      id = R.id.rbYoruba;
      RadioButton rbYoruba = ViewBindings.findChildViewById(rootView, id);
      if (rbYoruba == null) {
        break missingId;
      }

      id = R.id.rbZulu;
      RadioButton rbZulu = ViewBindings.findChildViewById(rootView, id);
      if (rbZulu == null) {
        break missingId;
      }

      id = R.id.rgLanguage;
      // Found after all its possible buttons have been resolved. The order of lookups only decides
      // which missing id is reported first, not which views are required.
      RadioGroup rgLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rgLanguage == null) {
        break missingId;
      }

      id = R.id.rgPurpose;
      RadioGroup rgPurpose = ViewBindings.findChildViewById(rootView, id);
      if (rgPurpose == null) {
        break missingId;
      }

      id = R.id.swSpeech;
      // Last required view; if it is absent, every earlier lookup has already succeeded and id
      // names this switch.
      MaterialSwitch swSpeech = ViewBindings.findChildViewById(rootView, id);
      if (swSpeech == null) {
        break missingId;
      }

      // Reached only when all twenty-seven child lookups returned non-null; the ScrollView cast is
      // the last check before construction.
      return new ActivityAiSetupBinding((ScrollView) rootView, btnBack, btnStartChat,
          cardPurposeCareer, cardPurposeExam, cardPurposeLearning, cardPurposeStudy, rbArabic,
          rbCareer, rbChinese, rbEnglish, rbExam, rbFrench, rbGerman, rbHausa, rbHindi, rbIgbo,
          rbLearning, rbPidgin, rbPortuguese, rbSpanish, rbStudy, rbSwahili, rbYoruba, rbZulu,
          rgLanguage, rgPurpose, swSpeech);
    }
    // Example: if rbHindi is missing, lookups stop at that check and the message carries the full
    // resource name for R.id.rbHindi. The remaining buttons, both groups and the switch are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
