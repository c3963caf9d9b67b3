/*
 * Binds a layout whose root is a CardView to six text views, each held in a public final field so
 * callers reach them without searching the tree again. inflate builds the views and calls bind,
 * which looks up the six IDs in a fixed order. It constructs the binding only when all are
 * present, and otherwise throws naming the first absent ID.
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

public final class ItemAlternativeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvAltAlternative;

  @NonNull
  public final TextView tvAltArrow;

  @NonNull
  public final TextView tvAltDesc;

  @NonNull
  public final TextView tvAltMeta;

  @NonNull
  public final TextView tvAltOriginal;

  @NonNull
  public final TextView tvAltType;

  /**
   * Private, so only bind constructs it, after confirming that each of the six text views exists.
   */
  private ItemAlternativeBinding(@NonNull CardView rootView,
      @NonNull TextView tvAltAlternative, @NonNull TextView tvAltArrow,
      @NonNull TextView tvAltDesc, @NonNull TextView tvAltMeta,
      @NonNull TextView tvAltOriginal, @NonNull TextView tvAltType) {
    this.rootView = rootView;
    this.tvAltAlternative = tvAltAlternative;
    this.tvAltArrow = tvAltArrow;
    this.tvAltDesc = tvAltDesc;
    this.tvAltMeta = tvAltMeta;
    this.tvAltOriginal = tvAltOriginal;
    this.tvAltType = tvAltType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlternativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlternativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off whatever the flag, so the parent only guides layout parameters.
    // addView attaches afterwards when requested, and fails if parent is null.
    View root = inflater.inflate(R.layout.item_alternative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlternativeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break exits with id holding the failed lookup. Example: if tvAltMeta is missing, the
    // first three lookups succeed, id is R.id.tvAltMeta at the break, and tvAltOriginal and
    // tvAltType are not searched.
    missingId: {
      id = R.id.tvAltAlternative;
      TextView tvAltAlternative = ViewBindings.findChildViewById(rootView, id);
      if (tvAltAlternative == null) {
        break missingId;
      }

      id = R.id.tvAltArrow;
      TextView tvAltArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvAltArrow == null) {
        break missingId;
      }

      id = R.id.tvAltDesc;
      TextView tvAltDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAltDesc == null) {
        break missingId;
      }

      id = R.id.tvAltMeta;
      TextView tvAltMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvAltMeta == null) {
        break missingId;
      }

      id = R.id.tvAltOriginal;
      TextView tvAltOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvAltOriginal == null) {
        break missingId;
      }

      id = R.id.tvAltType;
      TextView tvAltType = ViewBindings.findChildViewById(rootView, id);
      if (tvAltType == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view passed to bind is not a CardView.
      return new ItemAlternativeBinding((CardView) rootView, tvAltAlternative, tvAltArrow,
          tvAltDesc, tvAltMeta, tvAltOriginal, tvAltType);
    }
    // Runs only after a break; getResourceName maps the numeric ID to its name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
