/*
 * Gives typed access to the activity_syllabus layout: a LinearLayout root with a search field, a
 * RecyclerView list, a progress bar and an empty-state text. The inflate overloads create the tree
 * and delegate to bind, which finds the four children in order and builds the binding only if all
 * of them exist.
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

public final class ActivitySyllabusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSyllabusSearch;

  @NonNull
  public final RecyclerView rvSyllabusSubjects;

  @NonNull
  public final ProgressBar syllabusProgress;

  @NonNull
  public final TextView tvSyllabusEmpty;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ActivitySyllabusBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSyllabusSearch, @NonNull RecyclerView rvSyllabusSubjects,
      @NonNull ProgressBar syllabusProgress, @NonNull TextView tvSyllabusEmpty) {
    this.rootView = rootView;
    this.etSyllabusSearch = etSyllabusSearch;
    this.rvSyllabusSubjects = rvSyllabusSubjects;
    this.syllabusProgress = syllabusProgress;
    this.tvSyllabusEmpty = tvSyllabusEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySyllabusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySyllabusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is attached separately by the
    // check below, so both paths still get the parent's layout parameters.
    View root = inflater.inflate(R.layout.activity_syllabus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySyllabusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so when a lookup returns null and the break leaves the
    // block, it identifies that view for the error message below.
    missingId: {
      id = R.id.etSyllabusSearch;
      EditText etSyllabusSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSyllabusSearch == null) {
        break missingId;
      }

      id = R.id.rvSyllabusSubjects;
      RecyclerView rvSyllabusSubjects = ViewBindings.findChildViewById(rootView, id);
      if (rvSyllabusSubjects == null) {
        break missingId;
      }

      id = R.id.syllabusProgress;
      ProgressBar syllabusProgress = ViewBindings.findChildViewById(rootView, id);
      if (syllabusProgress == null) {
        break missingId;
      }

      id = R.id.tvSyllabusEmpty;
      TextView tvSyllabusEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvSyllabusEmpty == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; with any other root type it throws
      // ClassCastException.
      return new ActivitySyllabusBinding((LinearLayout) rootView, etSyllabusSearch,
          rvSyllabusSubjects, syllabusProgress, tvSyllabusEmpty);
    }
    // Only reached after a break. For example, if rvSyllabusSubjects is absent, id holds
    // R.id.rvSyllabusSubjects and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
