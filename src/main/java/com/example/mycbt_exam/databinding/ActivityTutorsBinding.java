/*
 * Holds typed references to the activity_tutors layout, a FrameLayout root containing an action
 * button, two LinearLayout sections, a RecyclerView, a Spinner and two texts. inflate creates the
 * tree and bind resolves the seven children in a fixed order. The binding is built only when every
 * child is found; otherwise bind throws an exception that names the first missing resource. The
 * fields are final, so each binding refers to one inflated tree for its whole life.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;

public final class ActivityTutorsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llLocked;

  @NonNull
  public final RecyclerView rvTopics;

  @NonNull
  public final Spinner spSubjects;

  @NonNull
  public final TextView tvLockMessage;

  @NonNull
  public final TextView tvLockTitle;

  /**
   * Only bind calls this constructor, after it has found and null-checked every view it passes in.
   */
  private ActivityTutorsBinding(@NonNull FrameLayout rootView, @NonNull Button btnAction,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llLocked,
      @NonNull RecyclerView rvTopics, @NonNull Spinner spSubjects,
      @NonNull TextView tvLockMessage, @NonNull TextView tvLockTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.llContent = llContent;
    this.llLocked = llLocked;
    this.rvTopics = rvTopics;
    this.spSubjects = spSubjects;
    this.tvLockMessage = tvLockMessage;
    this.tvLockTitle = tvLockTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets the right layout parameters; attaching is left to
    // the addView call below and happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tutors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block to the error path. Because id is set before each
    // search, it still holds the ID that could not be found.
    missingId: {
      id = R.id.btnAction;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llLocked;
      // Both LinearLayout sections are required; if the layout is missing either one, bind throws
      // even though the other is present.
      LinearLayout llLocked = ViewBindings.findChildViewById(rootView, id);
      if (llLocked == null) {
        break missingId;
      }

      id = R.id.rvTopics;
      RecyclerView rvTopics = ViewBindings.findChildViewById(rootView, id);
      if (rvTopics == null) {
        break missingId;
      }

      id = R.id.spSubjects;
      Spinner spSubjects = ViewBindings.findChildViewById(rootView, id);
      if (spSubjects == null) {
        break missingId;
      }

      id = R.id.tvLockMessage;
      TextView tvLockMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLockMessage == null) {
        break missingId;
      }

      id = R.id.tvLockTitle;
      TextView tvLockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLockTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast requires the layout root to be a
      // FrameLayout; any other root type throws ClassCastException.
      return new ActivityTutorsBinding((FrameLayout) rootView, btnAction, llContent, llLocked,
          rvTopics, spSubjects, tvLockMessage, tvLockTitle);
    }
    // Looks up the name of the ID that failed. For example, if spSubjects is missing, id holds
    // R.id.spSubjects and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
