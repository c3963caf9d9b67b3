/*
 * Binds the item_subject_select card, which has four TextViews: tvCheck, code, count and subject
 * name. inflate creates the card from item_subject_select, and bind fills the final fields from ID
 * lookups. bind throws if any view is absent, so a returned binding always has all four. Callers
 * show getRoot() and change text through the fields.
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

public final class ItemSubjectSelectBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSubjectName;

  /**
   * Only bind calls this, and only after every lookup has returned non-null.
   */
  private ItemSubjectSelectBinding(@NonNull CardView rootView, @NonNull TextView tvCheck,
      @NonNull TextView tvCode, @NonNull TextView tvCount, @NonNull TextView tvSubjectName) {
    this.rootView = rootView;
    this.tvCheck = tvCheck;
    this.tvCode = tvCode;
    this.tvCount = tvCount;
    this.tvSubjectName = tvSubjectName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubjectSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent: the card is not attached and gets no layout parameters based on a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubjectSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout parameters and adds the card itself afterwards. attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_subject_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubjectSelectBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its ID.
    int id;
    // The lookups run in the order tvCheck, tvCode, tvCount, tvSubjectName. If tvCode is absent,
    // the error names tvCode and tvCount is never searched.
    missingId: {
      id = R.id.tvCheck;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvSubjectName;
      TextView tvSubjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectName == null) {
        break missingId;
      }

      return new ItemSubjectSelectBinding((CardView) rootView, tvCheck, tvCode, tvCount,
          tvSubjectName);
    }
    // Converts the int ID to its resource name so the message is readable, for example ending in
    // id/tvCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
