/*
 * Binds the views of the activity_schedule_studies layout, two buttons, a back image, a table and
 * a status text, to final, non-null fields under a LinearLayout root. inflate builds the layout
 * and hands the root to bind, which finds the five ids in declaration order. bind returns a
 * binding only once every one of them exists; otherwise it throws, naming the first id that is
 * missing.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;

public final class ActivityScheduleStudiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnCancelRemind;

  @NonNull
  public final Button btnRemind;

  @NonNull
  public final TableLayout tableTimetable;

  @NonNull
  public final TextView tvReminderStatus;

  /**
   * Only bind calls this, after every view has been found, so no field is ever null.
   */
  private ActivityScheduleStudiesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull Button btnCancelRemind, @NonNull Button btnRemind,
      @NonNull TableLayout tableTimetable, @NonNull TextView tvReminderStatus) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancelRemind = btnCancelRemind;
    this.btnRemind = btnRemind;
    this.tableTimetable = tableTimetable;
    this.tvReminderStatus = tvReminderStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleStudiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout params come from the layout alone and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleStudiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is deferred to the next step so that
    // bind receives the inflated root.
    View root = inflater.inflate(R.layout.activity_schedule_studies, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleStudiesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btnBack;
      // The generic result takes its type from the variable, so an id that belongs to a view of
      // another class fails with a ClassCastException at this assignment, not with the
      // missing-view message.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCancelRemind;
      Button btnCancelRemind = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelRemind == null) {
        break missingId;
      }

      id = R.id.btnRemind;
      Button btnRemind = ViewBindings.findChildViewById(rootView, id);
      if (btnRemind == null) {
        break missingId;
      }

      id = R.id.tableTimetable;
      TableLayout tableTimetable = ViewBindings.findChildViewById(rootView, id);
      if (tableTimetable == null) {
        break missingId;
      }

      id = R.id.tvReminderStatus;
      TextView tvReminderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderStatus == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root; any other root type throws only after all five
      // children are found.
      return new ActivityScheduleStudiesBinding((LinearLayout) rootView, btnBack, btnCancelRemind,
          btnRemind, tableTimetable, tvReminderStatus);
    }
    // Reached only through a break, so id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
