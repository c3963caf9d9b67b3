/*
 * Binds a layout with a LinearLayout root to four of its child views: a progress bar, an EditText,
 * a RecyclerView and a text view, exposed as public final fields. inflate creates the view tree
 * and passes it to bind, which resolves each ID once. The private constructor is reached only
 * after all four lookups succeed.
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

public final class FragmentCoursesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar coursesProgress;

  @NonNull
  public final EditText etCourseSearch;

  @NonNull
  public final RecyclerView rvCourses;

  @NonNull
  public final TextView tvCoursesEmpty;

  /**
   * Private, so instances come only from bind, and every field it receives has already been
   * checked for null.
   */
  private FragmentCoursesBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar coursesProgress, @NonNull EditText etCourseSearch,
      @NonNull RecyclerView rvCourses, @NonNull TextView tvCoursesEmpty) {
    this.rootView = rootView;
    this.coursesProgress = coursesProgress;
    this.etCourseSearch = etCourseSearch;
    this.rvCourses = rvCourses;
    this.tvCoursesEmpty = tvCoursesEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters but is never attached by the inflater. addView
    // attaches the root when asked, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_courses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoursesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null. If etCourseSearch were missing, id
    // would hold R.id.etCourseSearch at the break, and rvCourses and tvCoursesEmpty would not be
    // searched.
    missingId: {
      id = R.id.coursesProgress;
      ProgressBar coursesProgress = ViewBindings.findChildViewById(rootView, id);
      if (coursesProgress == null) {
        break missingId;
      }

      id = R.id.etCourseSearch;
      EditText etCourseSearch = ViewBindings.findChildViewById(rootView, id);
      if (etCourseSearch == null) {
        break missingId;
      }

      id = R.id.rvCourses;
      RecyclerView rvCourses = ViewBindings.findChildViewById(rootView, id);
      if (rvCourses == null) {
        break missingId;
      }

      id = R.id.tvCoursesEmpty;
      TextView tvCoursesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvCoursesEmpty == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout, even when all four
      // children exist.
      return new FragmentCoursesBinding((LinearLayout) rootView, coursesProgress, etCourseSearch,
          rvCourses, tvCoursesEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
