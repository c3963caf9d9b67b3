/*
 * Binds the item_syllabus_section card. It has a chevron ImageView, a LinearLayout for topics and
 * three TextViews for count, description and title. inflate loads item_syllabus_section and defers
 * to bind. bind resolves the five children by ID into final fields, or throws and names the first
 * view it could not find. llSecTopics is a LinearLayout, so callers can add child views to it as
 * well as setting text on the TextViews.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;

public final class ItemSyllabusSectionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivSecChevron;

  @NonNull
  public final LinearLayout llSecTopics;

  @NonNull
  public final TextView tvSecCount;

  @NonNull
  public final TextView tvSecDesc;

  @NonNull
  public final TextView tvSecTitle;

  /**
   * Private, so every instance comes from bind with all five views resolved.
   */
  private ItemSyllabusSectionBinding(@NonNull CardView rootView, @NonNull ImageView ivSecChevron,
      @NonNull LinearLayout llSecTopics, @NonNull TextView tvSecCount, @NonNull TextView tvSecDesc,
      @NonNull TextView tvSecTitle) {
    this.rootView = rootView;
    this.ivSecChevron = ivSecChevron;
    this.llSecTopics = llSecTopics;
    this.tvSecCount = tvSecCount;
    this.tvSecDesc = tvSecDesc;
    this.tvSecTitle = tvSecTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSyllabusSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSyllabusSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding lets parent shape the layout parameters, while the method
    // still returns the card rather than the parent. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_syllabus_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSyllabusSectionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.ivSecChevron;
      // Each assignment casts to the field's type. A view with this ID that is not an ImageView
      // throws ClassCastException instead of reaching the error below.
      ImageView ivSecChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivSecChevron == null) {
        break missingId;
      }

      id = R.id.llSecTopics;
      LinearLayout llSecTopics = ViewBindings.findChildViewById(rootView, id);
      if (llSecTopics == null) {
        break missingId;
      }

      id = R.id.tvSecCount;
      TextView tvSecCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSecCount == null) {
        break missingId;
      }

      id = R.id.tvSecDesc;
      TextView tvSecDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSecDesc == null) {
        break missingId;
      }

      id = R.id.tvSecTitle;
      TextView tvSecTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecTitle == null) {
        break missingId;
      }

      return new ItemSyllabusSectionBinding((CardView) rootView, ivSecChevron, llSecTopics,
          tvSecCount, tvSecDesc, tvSecTitle);
    }
    // id is the ID of the lookup that failed. For example, a layout lacking llSecTopics yields a
    // message ending in id/llSecTopics.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
