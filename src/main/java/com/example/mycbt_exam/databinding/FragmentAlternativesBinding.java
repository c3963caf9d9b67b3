/*
 * Wraps the alternatives list screen: inflate builds the LinearLayout tree and bind finds its
 * progress bar, search field, RecyclerView and empty-state text by id, storing them in final
 * fields. Binding either returns an object holding all four or throws a NullPointerException
 * naming the first id it could not find, checked in that order.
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

public final class FragmentAlternativesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar altsProgress;

  @NonNull
  public final EditText etAltSearch;

  @NonNull
  public final RecyclerView rvAlternatives;

  @NonNull
  public final TextView tvAltsEmpty;

  /**
   * Private, so instances come only from bind, after every view was found non-null.
   */
  private FragmentAlternativesBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar altsProgress, @NonNull EditText etAltSearch,
      @NonNull RecyclerView rvAlternatives, @NonNull TextView tvAltsEmpty) {
    this.rootView = rootView;
    this.altsProgress = altsProgress;
    this.etAltSearch = etAltSearch;
    this.rvAlternatives = rvAlternatives;
    this.tvAltsEmpty = tvAltsEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlternativesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlternativesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root; adding it to parent here
    // is what attachToParent controls, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_alternatives, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlternativesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so a break carries the missing one out; if only
    // the RecyclerView is absent, id is R.id.rvAlternatives.
    missingId: {
      id = R.id.altsProgress;
      ProgressBar altsProgress = ViewBindings.findChildViewById(rootView, id);
      if (altsProgress == null) {
        break missingId;
      }

      id = R.id.etAltSearch;
      EditText etAltSearch = ViewBindings.findChildViewById(rootView, id);
      if (etAltSearch == null) {
        break missingId;
      }

      id = R.id.rvAlternatives;
      RecyclerView rvAlternatives = ViewBindings.findChildViewById(rootView, id);
      if (rvAlternatives == null) {
        break missingId;
      }

      id = R.id.tvAltsEmpty;
      TextView tvAltsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvAltsEmpty == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a LinearLayout.
      return new FragmentAlternativesBinding((LinearLayout) rootView, altsProgress, etAltSearch,
          rvAlternatives, tvAltsEmpty);
    }
    // Resolves the id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
