/*
 * Wraps the brochure courses screen: inflate builds a LinearLayout tree and passes it to bind,
 * which finds the progress bar, course search field, RecyclerView and empty-state text by id and
 * keeps them in final fields. Lookups follow that order, and the first absent view stops binding
 * with a NullPointerException carrying its resource name, so a partial instance is never returned.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;

public final class FragmentBrochureCoursesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar brochureCoursesProgress;

  @NonNull
  public final EditText etBrochureCourseSearch;

  @NonNull
  public final RecyclerView rvBrochureCourses;

  @NonNull
  public final TextView tvBrochureCoursesEmpty;

  private FragmentBrochureCoursesBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar brochureCoursesProgress, @NonNull EditText etBrochureCourseSearch,
      @NonNull RecyclerView rvBrochureCourses, @NonNull TextView tvBrochureCoursesEmpty) {
    this.rootView = rootView;
    this.brochureCoursesProgress = brochureCoursesProgress;
    this.etBrochureCourseSearch = etBrochureCourseSearch;
    this.rvBrochureCourses = rvBrochureCourses;
    this.tvBrochureCoursesEmpty = tvBrochureCoursesEmpty;
  }

  /**
   * Returns the same LinearLayout that bind was given, typed so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrochureCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root's XML layout attributes have no container to be
    // resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrochureCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so the returned view is the layout itself; addView attaches
    // it only when asked and fails on a null parent.
    View root = inflater.inflate(R.layout.fragment_brochure_courses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrochureCoursesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A failed lookup breaks out with id unchanged: a found search field but a missing
    // RecyclerView leave id at R.id.rvBrochureCourses.
    missingId: {
      id = R.id.brochureCoursesProgress;
      ProgressBar brochureCoursesProgress = ViewBindings.findChildViewById(rootView, id);
      if (brochureCoursesProgress == null) {
        break missingId;
      }

      id = R.id.etBrochureCourseSearch;
      EditText etBrochureCourseSearch = ViewBindings.findChildViewById(rootView, id);
      if (etBrochureCourseSearch == null) {
        break missingId;
      }

      id = R.id.rvBrochureCourses;
      RecyclerView rvBrochureCourses = ViewBindings.findChildViewById(rootView, id);
      if (rvBrochureCourses == null) {
        break missingId;
      }

      id = R.id.tvBrochureCoursesEmpty;
      TextView tvBrochureCoursesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvBrochureCoursesEmpty == null) {
        break missingId;
      }

      return new FragmentBrochureCoursesBinding((LinearLayout) rootView, brochureCoursesProgress,
          etBrochureCourseSearch, rvBrochureCourses, tvBrochureCoursesEmpty);
    }
    // The message becomes 'Missing required view with ID: ' followed by the id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
