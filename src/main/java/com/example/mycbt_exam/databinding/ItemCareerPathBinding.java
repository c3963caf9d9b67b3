/*
 * Binds the career path course card layout. inflate builds the tree, and bind resolves a star
 * image and five text views for cutoff, duration, faculty, name and subjects. These go with the
 * CardView root into public final fields through the private constructor. Lookups run in a fixed
 * order, and the first absent view stops binding, so a partly matching layout never produces an
 * instance.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;

public final class ItemCareerPathBinding implements ViewBinding {
  /**
   * Private root, reached through getRoot, which returns it as a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivCourseStar;

  @NonNull
  public final TextView tvCourseCutoff;

  @NonNull
  public final TextView tvCourseDuration;

  @NonNull
  public final TextView tvCourseFaculty;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCourseSubjects;

  /**
   * Called only by bind, once the image and all five text views have been found.
   */
  private ItemCareerPathBinding(@NonNull CardView rootView, @NonNull ImageView ivCourseStar,
      @NonNull TextView tvCourseCutoff, @NonNull TextView tvCourseDuration,
      @NonNull TextView tvCourseFaculty, @NonNull TextView tvCourseName,
      @NonNull TextView tvCourseSubjects) {
    this.rootView = rootView;
    this.ivCourseStar = ivCourseStar;
    this.tvCourseCutoff = tvCourseCutoff;
    this.tvCourseDuration = tvCourseDuration;
    this.tvCourseFaculty = tvCourseFaculty;
    this.tvCourseName = tvCourseName;
    this.tvCourseSubjects = tvCourseSubjects;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCareerPathBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching; layout params from the XML root are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCareerPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the card root is what bind receives; a non-null parent still
    // provides layout params.
    View root = inflater.inflate(R.layout.item_career_path, parent, false);
    if (attachToParent) {
      // When attachToParent is true with a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCareerPathBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // ivCourseStar is checked first; any failed lookup breaks here with id holding that view's ID.
    missingId: {
      id = R.id.ivCourseStar;
      ImageView ivCourseStar = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseStar == null) {
        break missingId;
      }

      id = R.id.tvCourseCutoff;
      TextView tvCourseCutoff = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseCutoff == null) {
        break missingId;
      }

      id = R.id.tvCourseDuration;
      TextView tvCourseDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDuration == null) {
        break missingId;
      }

      id = R.id.tvCourseFaculty;
      TextView tvCourseFaculty = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseFaculty == null) {
        break missingId;
      }

      id = R.id.tvCourseName;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tvCourseSubjects;
      TextView tvCourseSubjects = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseSubjects == null) {
        break missingId;
      }

      // ClassCastException results if rootView is not a CardView.
      return new ItemCareerPathBinding((CardView) rootView, ivCourseStar, tvCourseCutoff,
          tvCourseDuration, tvCourseFaculty, tvCourseName, tvCourseSubjects);
    }
    // If ivCourseStar and tvCourseName are both absent, the message names only
    // com.example.mycbt_exam:id/ivCourseStar, because the first failure ends the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
