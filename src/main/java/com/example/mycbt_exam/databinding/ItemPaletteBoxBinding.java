/*
 * Binds item_palette_box, whose root is itself a single TextView, so no child lookups are needed.
 * bind checks rootView for null and casts it to TextView, giving a holder whose two fields point
 * to the same view.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.mycbt_exam.R;

public final class ItemPaletteBoxBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, so setting text here changes the root itself.
   */
  @NonNull
  public final TextView tvPaletteNum;

  private ItemPaletteBoxBinding(@NonNull TextView rootView, @NonNull TextView tvPaletteNum) {
    this.rootView = rootView;
    this.tvPaletteNum = tvPaletteNum;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaletteBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaletteBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_palette_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaletteBoxBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null at runtime, so this check throws
    // NullPointerException with a fixed message instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvPaletteNum = (TextView) rootView;
    return new ItemPaletteBoxBinding((TextView) rootView, tvPaletteNum);
  }
}
