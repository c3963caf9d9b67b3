/*
 * Binds the item_syllabus_subject card, which has four TextViews for code, description, initials
 * and name. inflate builds the card from item_syllabus_subject and hands it to bind. bind searches
 * beneath the root for each ID in turn and builds the binding only once all four are found.
 * Callers use getRoot() to place the card and the fields to set its text.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;

public final class ItemSyllabusSubjectBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvSubjectCode;

  @NonNull
  public final TextView tvSubjectDesc;

  @NonNull
  public final TextView tvSubjectInitials;

  @NonNull
  public final TextView tvSubjectName;

  private ItemSyllabusSubjectBinding(@NonNull CardView rootView, @NonNull TextView tvSubjectCode,
      @NonNull TextView tvSubjectDesc, @NonNull TextView tvSubjectInitials,
      @NonNull TextView tvSubjectName) {
    this.rootView = rootView;
    this.tvSubjectCode = tvSubjectCode;
    this.tvSubjectDesc = tvSubjectDesc;
    this.tvSubjectInitials = tvSubjectInitials;
    this.tvSubjectName = tvSubjectName;
  }

  /**
   * Returns the CardView root rather than a child; this root is the view that gets added to a
   * parent.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSyllabusSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSyllabusSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the card is returned. addView runs only when attachToParent is
    // true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_syllabus_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSyllabusSubjectBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its ID.
    int id;
    // Lookups run in the order code, description, initials, name. The first null skips the rest,
    // so each call reports at most one absent view.
    missingId: {
      id = R.id.tvSubjectCode;
      TextView tvSubjectCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectCode == null) {
        break missingId;
      }

      id = R.id.tvSubjectDesc;
      TextView tvSubjectDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectDesc == null) {
        break missingId;
      }

      id = R.id.tvSubjectInitials;
      TextView tvSubjectInitials = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectInitials == null) {
        break missingId;
      }

      id = R.id.tvSubjectName;
      TextView tvSubjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectName == null) {
        break missingId;
      }

      // Requires a CardView root; any other root type throws ClassCastException.
      return new ItemSyllabusSubjectBinding((CardView) rootView, tvSubjectCode, tvSubjectDesc,
          tvSubjectInitials, tvSubjectName);
    }
    // For example, a layout without tvSubjectInitials produces the exception text followed by a
    // resource name ending in id/tvSubjectInitials.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
