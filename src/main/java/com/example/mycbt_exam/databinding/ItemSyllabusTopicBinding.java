/*
 * Holds typed references to the root and seven named child views of an inflated syllabus-topic
 * row, so callers read them as fields instead of searching the tree each time. Both inflate
 * overloads build R.layout.item_syllabus_topic and hand the resulting root to bind, and callers
 * that already hold a view can call bind directly. bind resolves every child id under that root
 * before the private constructor runs. Construction is all-or-nothing: either every field is set,
 * or bind throws and no instance exists.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;

public final class ItemSyllabusTopicBinding implements ViewBinding {
  /**
   * The row's outer view, returned by getRoot; bind fills it by casting the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTopicCheck;

  @NonNull
  public final ImageView ivTopicChevron;

  @NonNull
  public final LinearLayout llTopicBody;

  @NonNull
  public final TextView tvTopicContent;

  @NonNull
  public final TextView tvTopicFrequency;

  @NonNull
  public final TextView tvTopicObjectives;

  @NonNull
  public final TextView tvTopicTitle;

  /**
   * Private, so every instance comes through bind, which has already checked each argument for
   * null.
   */
  private ItemSyllabusTopicBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTopicCheck,
      @NonNull ImageView ivTopicChevron, @NonNull LinearLayout llTopicBody,
      @NonNull TextView tvTopicContent, @NonNull TextView tvTopicFrequency,
      @NonNull TextView tvTopicObjectives, @NonNull TextView tvTopicTitle) {
    this.rootView = rootView;
    this.ivTopicCheck = ivTopicCheck;
    this.ivTopicChevron = ivTopicChevron;
    this.llTopicBody = llTopicBody;
    this.tvTopicContent = tvTopicContent;
    this.tvTopicFrequency = tvTopicFrequency;
    this.tvTopicObjectives = tvTopicObjectives;
    this.tvTopicTitle = tvTopicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSyllabusTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no LayoutParams from a container; use
    // the three-argument form with a parent when those attributes matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSyllabusTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded: with true, the inflater would return the
    // parent instead of the row root, and bind would then search the wrong view. The parent only
    // supplies LayoutParams here, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.item_syllabus_topic, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSyllabusTopicBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several ids are absent only the first, for example
      // ivTopicCheck ahead of tvTopicTitle, is reported.
      id = R.id.ivTopicCheck;
      // The generic result is checked against ImageView on assignment, so a view of another type
      // under this id throws ClassCastException.
      ImageView ivTopicCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicCheck == null) {
        break missingId;
      }

      id = R.id.ivTopicChevron;
      ImageView ivTopicChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicChevron == null) {
        break missingId;
      }

      id = R.id.llTopicBody;
      LinearLayout llTopicBody = ViewBindings.findChildViewById(rootView, id);
      if (llTopicBody == null) {
        break missingId;
      }

      id = R.id.tvTopicContent;
      TextView tvTopicContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicContent == null) {
        break missingId;
      }

      id = R.id.tvTopicFrequency;
      TextView tvTopicFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicFrequency == null) {
        break missingId;
      }

      id = R.id.tvTopicObjectives;
      TextView tvTopicObjectives = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicObjectives == null) {
        break missingId;
      }

      id = R.id.tvTopicTitle;
      TextView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      // The root cast runs only after all seven lookups pass; a root that is not a LinearLayout
      // throws ClassCastException instead of the missing-view error.
      return new ItemSyllabusTopicBinding((LinearLayout) rootView, ivTopicCheck, ivTopicChevron,
          llTopicBody, tvTopicContent, tvTopicFrequency, tvTopicObjectives, tvTopicTitle);
    }
    // getResourceName gives the full name, such as com.example.mycbt_exam:id/tvTopicTitle, so the
    // message names exactly which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
