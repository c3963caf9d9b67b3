/*
 * Gives typed access to the copy image and the code and index text views of the
 * item_purchased_code card. inflate creates the view tree and hands it to bind, which must find
 * all three children by id before the holder is built; a missing child raises a
 * NullPointerException with its resource name.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;

public final class ItemPurchasedCodeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btnCopy;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvIndex;

  private ItemPurchasedCodeBinding(@NonNull CardView rootView, @NonNull ImageView btnCopy,
      @NonNull TextView tvCode, @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.tvCode = tvCode;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchasedCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent decides only whether the root is added to parent after inflation; the inflater
   * itself never attaches.
   */
  @NonNull
  public static ItemPurchasedCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_purchased_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchasedCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Searches btnCopy, then tvCode, then tvIndex; with tvCode absent, id is left as R.id.tvCode
    // and tvIndex is not searched.
    missingId: {
      id = R.id.btnCopy;
      ImageView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      return new ItemPurchasedCodeBinding((CardView) rootView, btnCopy, tvCode, tvIndex);
    }
    // Builds the message from the full resource name of the id the failed lookup stored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
