/*
 * Binds the activity_novels layout, a LinearLayout root holding a progress bar, a RecyclerView and
 * an empty-state text view, so callers reach them as typed fields. inflate creates the layout and
 * hands its root to bind. bind looks up the three views in order and either returns them all or
 * throws, naming the first one it could not find.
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

public final class ActivityNovelsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar novelsProgress;

  @NonNull
  public final RecyclerView rvNovels;

  @NonNull
  public final TextView tvNovelsEmpty;

  private ActivityNovelsBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar novelsProgress, @NonNull RecyclerView rvNovels,
      @NonNull TextView tvNovelsEmpty) {
    this.rootView = rootView;
    this.novelsProgress = novelsProgress;
    this.rvNovels = rvNovels;
    this.tvNovelsEmpty = tvNovelsEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNovelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNovelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below instead of by the inflater, so bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_novels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNovelsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is then reported.
    int id;
    // Order matters only for the error message: if both the list and the empty text view are
    // absent, the message names rvNovels because it is looked up first.
    missingId: {
      id = R.id.novelsProgress;
      ProgressBar novelsProgress = ViewBindings.findChildViewById(rootView, id);
      if (novelsProgress == null) {
        break missingId;
      }

      id = R.id.rvNovels;
      RecyclerView rvNovels = ViewBindings.findChildViewById(rootView, id);
      if (rvNovels == null) {
        break missingId;
      }

      id = R.id.tvNovelsEmpty;
      TextView tvNovelsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvNovelsEmpty == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException when bind is given a root of another
      // type.
      return new ActivityNovelsBinding((LinearLayout) rootView, novelsProgress, rvNovels,
          tvNovelsEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
