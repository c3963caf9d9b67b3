/*
 * Binds the item_subject tile. Its root and badgeCheck are FrameLayouts, alongside two TextViews
 * for name and meta text. inflate loads item_subject and passes the root to bind. bind resolves
 * the three children by ID and stores them in final fields. getRoot() returns the FrameLayout for
 * placing the tile in a container.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;

public final class ItemSubjectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout badgeCheck;

  @NonNull
  public final TextView tvSubjectMeta;

  @NonNull
  public final TextView tvSubjectName;

  private ItemSubjectBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout badgeCheck,
      @NonNull TextView tvSubjectMeta, @NonNull TextView tvSubjectName) {
    this.rootView = rootView;
    this.badgeCheck = badgeCheck;
    this.tvSubjectMeta = tvSubjectMeta;
    this.tvSubjectName = tvSubjectName;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation followed by a manual addView keeps the return value the tile itself.
    // Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubjectBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its ID.
    int id;
    // The lookup searches the root's children, so badgeCheck must be a separate FrameLayout inside
    // the tile. The root FrameLayout itself does not match this ID.
    missingId: {
      id = R.id.badgeCheck;
      FrameLayout badgeCheck = ViewBindings.findChildViewById(rootView, id);
      if (badgeCheck == null) {
        break missingId;
      }

      id = R.id.tvSubjectMeta;
      TextView tvSubjectMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectMeta == null) {
        break missingId;
      }

      id = R.id.tvSubjectName;
      TextView tvSubjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectName == null) {
        break missingId;
      }

      // Requires a FrameLayout root; any other root type throws ClassCastException.
      return new ItemSubjectBinding((FrameLayout) rootView, badgeCheck, tvSubjectMeta,
          tvSubjectName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
