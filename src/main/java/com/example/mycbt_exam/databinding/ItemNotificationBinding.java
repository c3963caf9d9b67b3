/*
 * Gives typed access to the unread-dot view and four text views of the item_notification card.
 * Both inflate methods build the view tree and pass it to bind, which looks up each child by id in
 * a fixed order before calling the private constructor. If any child is absent, binding throws a
 * NullPointerException naming that id, so a returned holder has every field set.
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

public final class ItemNotificationBinding implements ViewBinding {
  /**
   * Root card of the item, returned by getRoot so the caller can add it to a list or parent.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View ivNotifUnreadDot;

  @NonNull
  public final TextView tvNotifBody;

  @NonNull
  public final TextView tvNotifDate;

  @NonNull
  public final TextView tvNotifTitle;

  @NonNull
  public final TextView tvNotifType;

  private ItemNotificationBinding(@NonNull CardView rootView, @NonNull View ivNotifUnreadDot,
      @NonNull TextView tvNotifBody, @NonNull TextView tvNotifDate, @NonNull TextView tvNotifTitle,
      @NonNull TextView tvNotifType) {
    this.rootView = rootView;
    this.ivNotifUnreadDot = ivNotifUnreadDot;
    this.tvNotifBody = tvNotifBody;
    this.tvNotifDate = tvNotifDate;
    this.tvNotifTitle = tvNotifTitle;
    this.tvNotifType = tvNotifType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent but never attached by the inflater, so it takes layout
   * params from parent; it is added here only when attachToParent is true.
   */
  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first absent view;
    // with tvNotifBody absent, id is R.id.tvNotifBody and the three later lookups never run.
    missingId: {
      id = R.id.ivNotifUnreadDot;
      View ivNotifUnreadDot = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifUnreadDot == null) {
        break missingId;
      }

      id = R.id.tvNotifBody;
      TextView tvNotifBody = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifBody == null) {
        break missingId;
      }

      id = R.id.tvNotifDate;
      TextView tvNotifDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifDate == null) {
        break missingId;
      }

      id = R.id.tvNotifTitle;
      TextView tvNotifTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifTitle == null) {
        break missingId;
      }

      id = R.id.tvNotifType;
      TextView tvNotifType = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifType == null) {
        break missingId;
      }

      return new ItemNotificationBinding((CardView) rootView, ivNotifUnreadDot, tvNotifBody,
          tvNotifDate, tvNotifTitle, tvNotifType);
    }
    // getResourceName returns the full package, type and entry name of the id, so the message
    // points to the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
