/*
 * Binds the operator listing card layout to typed references. inflate builds the tree, and bind
 * resolves three image buttons for call, email and WhatsApp, one image and five text views. The
 * text views cover address, name, rating prompt, rating summary and stars. All of them, with the
 * CardView root, are stored in public final fields by the private constructor. Callers attach
 * click listeners and set content through these fields. The references stay fixed to one inflated
 * card for the life of the binding.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;

public final class ItemCbtOperatorBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as a CardView, so card properties are reachable without
   * a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnCbtCall;

  @NonNull
  public final ImageButton btnCbtEmail;

  @NonNull
  public final ImageButton btnCbtWhatsApp;

  @NonNull
  public final ImageView ivCbtImage;

  @NonNull
  public final TextView tvCbtAddress;

  @NonNull
  public final TextView tvCbtName;

  @NonNull
  public final TextView tvCbtRatingCta;

  @NonNull
  public final TextView tvCbtRatingSummary;

  @NonNull
  public final TextView tvCbtStars;

  /**
   * Only bind calls this, after all nine child lookups have succeeded; no checks are repeated
   * here.
   */
  private ItemCbtOperatorBinding(@NonNull CardView rootView, @NonNull ImageButton btnCbtCall,
      @NonNull ImageButton btnCbtEmail, @NonNull ImageButton btnCbtWhatsApp,
      @NonNull ImageView ivCbtImage, @NonNull TextView tvCbtAddress, @NonNull TextView tvCbtName,
      @NonNull TextView tvCbtRatingCta, @NonNull TextView tvCbtRatingSummary,
      @NonNull TextView tvCbtStars) {
    this.rootView = rootView;
    this.btnCbtCall = btnCbtCall;
    this.btnCbtEmail = btnCbtEmail;
    this.btnCbtWhatsApp = btnCbtWhatsApp;
    this.ivCbtImage = ivCbtImage;
    this.tvCbtAddress = tvCbtAddress;
    this.tvCbtName = tvCbtName;
    this.tvCbtRatingCta = tvCbtRatingCta;
    this.tvCbtRatingSummary = tvCbtRatingSummary;
    this.tvCbtStars = tvCbtStars;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCbtOperatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached and no container layout
    // params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCbtOperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the card rather than the parent; a non-null parent still
    // shapes the layout params.
    View root = inflater.inflate(R.layout.item_cbt_operator, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCbtOperatorBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // The three buttons are checked before the image and texts; the first failure breaks out with
    // id at that view's ID.
    missingId: {
      id = R.id.btnCbtCall;
      ImageButton btnCbtCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCbtCall == null) {
        break missingId;
      }

      id = R.id.btnCbtEmail;
      ImageButton btnCbtEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnCbtEmail == null) {
        break missingId;
      }

      id = R.id.btnCbtWhatsApp;
      ImageButton btnCbtWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (btnCbtWhatsApp == null) {
        break missingId;
      }

      id = R.id.ivCbtImage;
      ImageView ivCbtImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCbtImage == null) {
        break missingId;
      }

      id = R.id.tvCbtAddress;
      TextView tvCbtAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCbtAddress == null) {
        break missingId;
      }

      id = R.id.tvCbtName;
      TextView tvCbtName = ViewBindings.findChildViewById(rootView, id);
      if (tvCbtName == null) {
        break missingId;
      }

      id = R.id.tvCbtRatingCta;
      TextView tvCbtRatingCta = ViewBindings.findChildViewById(rootView, id);
      if (tvCbtRatingCta == null) {
        break missingId;
      }

      id = R.id.tvCbtRatingSummary;
      TextView tvCbtRatingSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvCbtRatingSummary == null) {
        break missingId;
      }

      id = R.id.tvCbtStars;
      TextView tvCbtStars = ViewBindings.findChildViewById(rootView, id);
      if (tvCbtStars == null) {
        break missingId;
      }

      // Throws ClassCastException when the root view is not a CardView.
      return new ItemCbtOperatorBinding((CardView) rootView, btnCbtCall, btnCbtEmail, btnCbtWhatsApp,
          ivCbtImage, tvCbtAddress, tvCbtName, tvCbtRatingCta, tvCbtRatingSummary, tvCbtStars);
    }
    // A card missing only btnCbtWhatsApp yields com.example.mycbt_exam:id/btnCbtWhatsApp; the call
    // and email buttons were found first, and the later views were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
