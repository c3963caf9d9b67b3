/*
 * Binds the course detail layout: a ScrollView root holding seven TextViews, tvBcdTitle,
 * tvBcdFaculty, tvBcdDuration, tvBcdNotes, tvBcdOlevel, tvBcdSubjects and tvBcdDE. Both inflate
 * overloads inflate R.layout.activity_brochure_course_detail and pass the root to bind. bind finds
 * every TextView, or it throws with the name of the first one missing.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;

public final class ActivityBrochureCourseDetailBinding implements ViewBinding {
  /**
   * Here the root is a ScrollView rather than a LinearLayout, so getRoot returns that type and
   * bind casts to it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvBcdDE;

  @NonNull
  public final TextView tvBcdDuration;

  @NonNull
  public final TextView tvBcdFaculty;

  @NonNull
  public final TextView tvBcdNotes;

  @NonNull
  public final TextView tvBcdOlevel;

  @NonNull
  public final TextView tvBcdSubjects;

  @NonNull
  public final TextView tvBcdTitle;

  /**
   * Private; reached only from bind, once all seven TextViews have been found.
   */
  private ActivityBrochureCourseDetailBinding(@NonNull ScrollView rootView,
      @NonNull TextView tvBcdDE, @NonNull TextView tvBcdDuration, @NonNull TextView tvBcdFaculty,
      @NonNull TextView tvBcdNotes, @NonNull TextView tvBcdOlevel, @NonNull TextView tvBcdSubjects,
      @NonNull TextView tvBcdTitle) {
    this.rootView = rootView;
    this.tvBcdDE = tvBcdDE;
    this.tvBcdDuration = tvBcdDuration;
    this.tvBcdFaculty = tvBcdFaculty;
    this.tvBcdNotes = tvBcdNotes;
    this.tvBcdOlevel = tvBcdOlevel;
    this.tvBcdSubjects = tvBcdSubjects;
    this.tvBcdTitle = tvBcdTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): no parent, and the root is not attached.
   */
  @NonNull
  public static ActivityBrochureCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrochureCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so parent, when given, only supplies layout params. The
    // addView below attaches the root when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_brochure_course_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrochureCourseDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run in the order tvBcdDE, tvBcdDuration, tvBcdFaculty, tvBcdNotes, tvBcdOlevel,
    // tvBcdSubjects, tvBcdTitle. id tracks the current lookup, so the first miss in that order is
    // the one reported.
    missingId: {
      id = R.id.tvBcdDE;
      TextView tvBcdDE = ViewBindings.findChildViewById(rootView, id);
      if (tvBcdDE == null) {
        break missingId;
      }

      id = R.id.tvBcdDuration;
      TextView tvBcdDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvBcdDuration == null) {
        break missingId;
      }

      id = R.id.tvBcdFaculty;
      TextView tvBcdFaculty = ViewBindings.findChildViewById(rootView, id);
      if (tvBcdFaculty == null) {
        break missingId;
      }

      id = R.id.tvBcdNotes;
      TextView tvBcdNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvBcdNotes == null) {
        break missingId;
      }

      id = R.id.tvBcdOlevel;
      TextView tvBcdOlevel = ViewBindings.findChildViewById(rootView, id);
      if (tvBcdOlevel == null) {
        break missingId;
      }

      id = R.id.tvBcdSubjects;
      TextView tvBcdSubjects = ViewBindings.findChildViewById(rootView, id);
      if (tvBcdSubjects == null) {
        break missingId;
      }

      id = R.id.tvBcdTitle;
      TextView tvBcdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBcdTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given root is not a ScrollView, even when
      // every TextView was found.
      return new ActivityBrochureCourseDetailBinding((ScrollView) rootView, tvBcdDE, tvBcdDuration,
          tvBcdFaculty, tvBcdNotes, tvBcdOlevel, tvBcdSubjects, tvBcdTitle);
    }
    // Reached only through a break, when id holds the missing view's id. The name lookup makes the
    // exception readable, for example ending in id/tvBcdTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
