/*
 * Holds the list, progress indicator and empty-state text of the activity_saved layout as non-null
 * fields under a LinearLayout root. inflate builds the layout and delegates to bind, which
 * resolves the three ids in a fixed order and throws if any of them is absent.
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

public final class ActivitySavedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSaved;

  @NonNull
  public final ProgressBar savedProgress;

  @NonNull
  public final TextView tvSavedEmpty;

  private ActivitySavedBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvSaved,
      @NonNull ProgressBar savedProgress, @NonNull TextView tvSavedEmpty) {
    this.rootView = rootView;
    this.rvSaved = rvSaved;
    this.savedProgress = savedProgress;
    this.tvSavedEmpty = tvSavedEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySavedBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent layout params; the caller is responsible for showing
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root that bind expects, not
    // the parent.
    View root = inflater.inflate(R.layout.activity_saved, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySavedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.rvSaved;
      // For example, if rvSaved and savedProgress are found but tvSavedEmpty is not, id is left at
      // R.id.tvSavedEmpty and the exception names that id.
      RecyclerView rvSaved = ViewBindings.findChildViewById(rootView, id);
      if (rvSaved == null) {
        break missingId;
      }

      id = R.id.savedProgress;
      ProgressBar savedProgress = ViewBindings.findChildViewById(rootView, id);
      if (savedProgress == null) {
        break missingId;
      }

      id = R.id.tvSavedEmpty;
      TextView tvSavedEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedEmpty == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the view passed to bind is not a LinearLayout, even
      // when all three children exist.
      return new ActivitySavedBinding((LinearLayout) rootView, rvSaved, savedProgress, tvSavedEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
