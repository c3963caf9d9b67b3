/*
 * Binds a topic card: bind finds two TextViews, tvSubjectName and tvTopicName, under the root
 * view, then casts the root to CardView. The inflate overloads build R.layout.item_topic and pass
 * the root to bind. bind either returns an instance with both fields set or throws, naming the
 * first view it could not find.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;

public final class ItemTopicBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvSubjectName;

  @NonNull
  public final TextView tvTopicName;

  private ItemTopicBinding(@NonNull CardView rootView, @NonNull TextView tvSubjectName,
      @NonNull TextView tvTopicName) {
    this.rootView = rootView;
    this.tvSubjectName = tvSubjectName;
    this.tvTopicName = tvTopicName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card's root layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation rather than by the inflater, so root stays the card
    // itself, which is what bind expects.
    View root = inflater.inflate(R.layout.item_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      // tvSubjectName is checked first, so when both ids are missing the message names only this
      // one.
      id = R.id.tvSubjectName;
      TextView tvSubjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectName == null) {
        break missingId;
      }

      id = R.id.tvTopicName;
      TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      // A root that is not a CardView fails here with ClassCastException, and only after both
      // lookups have passed.
      return new ItemTopicBinding((CardView) rootView, tvSubjectName, tvTopicName);
    }
    // The message carries the full resource name, for example
    // com.example.mycbt_exam:id/tvTopicName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
