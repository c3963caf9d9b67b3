/*
 * Binds the brochure course card layout. inflate builds the view tree, and bind locates the four
 * text views for duration, faculty, name and subjects. It then stores them with the CardView root
 * in public final fields. bind is the only path to the private constructor, so every field is
 * non-null once an instance exists.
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

public final class ItemBrochureCourseBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvBcCourseDuration;

  @NonNull
  public final TextView tvBcCourseFaculty;

  @NonNull
  public final TextView tvBcCourseName;

  @NonNull
  public final TextView tvBcCourseSubjects;

  /**
   * Reached only from bind, after all four lookups have succeeded.
   */
  private ItemBrochureCourseBinding(@NonNull CardView rootView,
      @NonNull TextView tvBcCourseDuration, @NonNull TextView tvBcCourseFaculty,
      @NonNull TextView tvBcCourseName, @NonNull TextView tvBcCourseSubjects) {
    this.rootView = rootView;
    this.tvBcCourseDuration = tvBcCourseDuration;
    this.tvBcCourseFaculty = tvBcCourseFaculty;
    this.tvBcCourseName = tvBcCourseName;
    this.tvBcCourseSubjects = tvBcCourseSubjects;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrochureCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container, and the
    // card stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrochureCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params, while false keeps the return value as the card
    // itself; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_brochure_course, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrochureCourseBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Each break leaves id at the ID that was not found, so the code after the block can name it.
    missingId: {
      id = R.id.tvBcCourseDuration;
      TextView tvBcCourseDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvBcCourseDuration == null) {
        break missingId;
      }

      id = R.id.tvBcCourseFaculty;
      TextView tvBcCourseFaculty = ViewBindings.findChildViewById(rootView, id);
      if (tvBcCourseFaculty == null) {
        break missingId;
      }

      id = R.id.tvBcCourseName;
      TextView tvBcCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvBcCourseName == null) {
        break missingId;
      }

      id = R.id.tvBcCourseSubjects;
      TextView tvBcCourseSubjects = ViewBindings.findChildViewById(rootView, id);
      if (tvBcCourseSubjects == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a CardView.
      return new ItemBrochureCourseBinding((CardView) rootView, tvBcCourseDuration,
          tvBcCourseFaculty, tvBcCourseName, tvBcCourseSubjects);
    }
    // A card lacking only tvBcCourseName yields a message ending
    // com.example.mycbt_exam:id/tvBcCourseName; the duration and faculty lookups ran and passed
    // before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
