/*
 * Binds the AI chat message layout: inflate builds the tree, and bind finds the single message
 * text view. Unlike the card bindings, its root is a LinearLayout, which getRoot returns typed as
 * such.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;

public final class ItemChatAiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAiMsg;

  /**
   * Private; bind supplies the root and the message view after finding it.
   */
  private ItemChatAiBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAiMsg) {
    this.rootView = rootView;
    this.tvAiMsg = tvAiMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatAiBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the caller adds the row itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the row root as the value bound below.
    View root = inflater.inflate(R.layout.item_chat_ai, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attaching is requested with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatAiBinding bind(@NonNull View rootView) {
    // Looks up the required child; if missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.tvAiMsg;
      TextView tvAiMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvAiMsg == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemChatAiBinding((LinearLayout) rootView, tvAiMsg);
    }
    // With tvAiMsg absent, the message ends in com.example.mycbt_exam:id/tvAiMsg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
