/*
 * Wraps a timetable cell whose root view is itself the only bound TextView, so rootView and tvCell
 * always refer to the same object. The inflate overloads build R.layout.item_timetable_cell and
 * pass that root to bind, which needs no child lookups and so has no missing-view path.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.mycbt_exam.R;

public final class ItemTimetableCellBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvCell;

  private ItemTimetableCellBinding(@NonNull TextView rootView, @NonNull TextView tvCell) {
    this.rootView = rootView;
    this.tvCell = tvCell;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimetableCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimetableCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching happens separately, so bind receives the
    // cell rather than the parent.
    View root = inflater.inflate(R.layout.item_timetable_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimetableCellBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a TextView; that one reference then fills
    // both constructor arguments.
    TextView tvCell = (TextView) rootView;

    return new ItemTimetableCellBinding((TextView) rootView, tvCell);
  }
}
