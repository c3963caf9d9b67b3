/*
 * Gives typed access to the three text views of the item_profile_code card. inflate builds the
 * tree and passes it to bind, which finds the details, status and code text views by id in that
 * order and builds the holder only if all three are present; otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class ItemProfileCodeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvCodeDetails;

  @NonNull
  public final TextView tvCodeStatus;

  @NonNull
  public final TextView tvCodeText;

  /**
   * Private, so every holder comes from bind with all three views already found.
   */
  private ItemProfileCodeBinding(@NonNull CardView rootView, @NonNull TextView tvCodeDetails,
      @NonNull TextView tvCodeStatus, @NonNull TextView tvCodeText) {
    this.rootView = rootView;
    this.tvCodeDetails = tvCodeDetails;
    this.tvCodeStatus = tvCodeStatus;
    this.tvCodeText = tvCodeText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so parent only supplies layout params; the root is added to parent
   * afterward when attachToParent is true.
   */
  @NonNull
  public static ItemProfileCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profile_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each search, so on a break it names the failed lookup; if
    // tvCodeStatus alone is absent, tvCodeDetails is found, id becomes R.id.tvCodeStatus, and
    // tvCodeText is never searched.
    missingId: {
      id = R.id.tvCodeDetails;
      TextView tvCodeDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeDetails == null) {
        break missingId;
      }

      id = R.id.tvCodeStatus;
      TextView tvCodeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeStatus == null) {
        break missingId;
      }

      id = R.id.tvCodeText;
      TextView tvCodeText = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeText == null) {
        break missingId;
      }

      return new ItemProfileCodeBinding((CardView) rootView, tvCodeDetails, tvCodeStatus,
          tvCodeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
