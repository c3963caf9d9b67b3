/*
 * Binds the menu sheet layout, giving typed access to its root and eight LinearLayout entries
 * found under it. The inflate overloads build R.layout.sheet_menu and forward the root to bind.
 * bind looks up each entry id in turn and constructs the binding only when all eight are present.
 * Otherwise it throws, naming the first missing one, so a returned instance always has every field
 * set.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;

public final class SheetMenuBinding implements ViewBinding {
  /**
   * The sheet's outer view, returned by getRoot and cast from the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout menuAnalysis;

  @NonNull
  public final LinearLayout menuBuyCode;

  @NonNull
  public final LinearLayout menuExamHistory;

  @NonNull
  public final LinearLayout menuPastQuestions;

  @NonNull
  public final LinearLayout menuProfile;

  @NonNull
  public final LinearLayout menuRetrieveCode;

  @NonNull
  public final LinearLayout menuSettings;

  @NonNull
  public final LinearLayout menuTakeExam;

  /**
   * Private, so the only way to obtain an instance is through bind or inflate.
   */
  private SheetMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout menuAnalysis,
      @NonNull LinearLayout menuBuyCode, @NonNull LinearLayout menuExamHistory,
      @NonNull LinearLayout menuPastQuestions, @NonNull LinearLayout menuProfile,
      @NonNull LinearLayout menuRetrieveCode, @NonNull LinearLayout menuSettings,
      @NonNull LinearLayout menuTakeExam) {
    this.rootView = rootView;
    this.menuAnalysis = menuAnalysis;
    this.menuBuyCode = menuBuyCode;
    this.menuExamHistory = menuExamHistory;
    this.menuPastQuestions = menuPastQuestions;
    this.menuProfile = menuProfile;
    this.menuRetrieveCode = menuRetrieveCode;
    this.menuSettings = menuSettings;
    this.menuTakeExam = menuTakeExam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes yield no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here rather than by the inflater, because attaching through the inflater
    // would make it return the parent, which bind cannot bind.
    View root = inflater.inflate(R.layout.sheet_menu, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetMenuBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      // The checks run from menuAnalysis to menuTakeExam; the first id not found ends the block,
      // and later ids are never looked up.
      id = R.id.menuAnalysis;
      // Assigning the generic result to LinearLayout means a view of another type under this id
      // throws ClassCastException.
      LinearLayout menuAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (menuAnalysis == null) {
        break missingId;
      }

      id = R.id.menuBuyCode;
      LinearLayout menuBuyCode = ViewBindings.findChildViewById(rootView, id);
      if (menuBuyCode == null) {
        break missingId;
      }

      id = R.id.menuExamHistory;
      LinearLayout menuExamHistory = ViewBindings.findChildViewById(rootView, id);
      if (menuExamHistory == null) {
        break missingId;
      }

      id = R.id.menuPastQuestions;
      LinearLayout menuPastQuestions = ViewBindings.findChildViewById(rootView, id);
      if (menuPastQuestions == null) {
        break missingId;
      }

      id = R.id.menuProfile;
      LinearLayout menuProfile = ViewBindings.findChildViewById(rootView, id);
      if (menuProfile == null) {
        break missingId;
      }

      id = R.id.menuRetrieveCode;
      LinearLayout menuRetrieveCode = ViewBindings.findChildViewById(rootView, id);
      if (menuRetrieveCode == null) {
        break missingId;
      }

      id = R.id.menuSettings;
      LinearLayout menuSettings = ViewBindings.findChildViewById(rootView, id);
      if (menuSettings == null) {
        break missingId;
      }

      id = R.id.menuTakeExam;
      LinearLayout menuTakeExam = ViewBindings.findChildViewById(rootView, id);
      if (menuTakeExam == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all eight lookups
      // have passed.
      return new SheetMenuBinding((LinearLayout) rootView, menuAnalysis, menuBuyCode,
          menuExamHistory, menuPastQuestions, menuProfile, menuRetrieveCode, menuSettings,
          menuTakeExam);
    }
    // The exception message carries the full resource name, for example
    // com.example.mycbt_exam:id/menuSettings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
