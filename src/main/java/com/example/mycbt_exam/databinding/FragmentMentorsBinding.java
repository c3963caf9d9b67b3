/*
 * Binds a layout with a LinearLayout root to a button, a progress bar, a RecyclerView and a text
 * view, keeping each in a public final field. The inflate overloads build the tree and call bind,
 * which looks up the four IDs in a fixed order. It either returns a complete binding or throws for
 * the first absent view, so a binding never holds a null reference.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentMentorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnBecomeMentor;

  @NonNull
  public final ProgressBar mentorsProgress;

  @NonNull
  public final RecyclerView rvMentors;

  @NonNull
  public final TextView tvMentorsEmpty;

  private FragmentMentorsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnBecomeMentor, @NonNull ProgressBar mentorsProgress,
      @NonNull RecyclerView rvMentors, @NonNull TextView tvMentorsEmpty) {
    this.rootView = rootView;
    this.btnBecomeMentor = btnBecomeMentor;
    this.mentorsProgress = mentorsProgress;
    this.rvMentors = rvMentors;
    this.tvMentorsEmpty = tvMentorsEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMentorsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root's own layout parameters from the XML are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMentorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mentors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMentorsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block skips the constructor and lands on the error path with id still
    // set. Example: if btnBecomeMentor exists but mentorsProgress does not, id is
    // R.id.mentorsProgress when the break runs.
    missingId: {
      id = R.id.btnBecomeMentor;
      MaterialButton btnBecomeMentor = ViewBindings.findChildViewById(rootView, id);
      if (btnBecomeMentor == null) {
        break missingId;
      }

      id = R.id.mentorsProgress;
      ProgressBar mentorsProgress = ViewBindings.findChildViewById(rootView, id);
      if (mentorsProgress == null) {
        break missingId;
      }

      id = R.id.rvMentors;
      RecyclerView rvMentors = ViewBindings.findChildViewById(rootView, id);
      if (rvMentors == null) {
        break missingId;
      }

      id = R.id.tvMentorsEmpty;
      TextView tvMentorsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvMentorsEmpty == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentMentorsBinding((LinearLayout) rootView, btnBecomeMentor, mentorsProgress,
          rvMentors, tvMentorsEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
