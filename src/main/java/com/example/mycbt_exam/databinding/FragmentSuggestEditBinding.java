/*
 * Binds a layout whose root is a ScrollView to five views: a button, three TextInputEditText
 * fields and a spinner. The inflate overloads create the tree and call bind, which checks each ID
 * in turn and only then calls the private constructor. Every public field therefore refers to a
 * view that was actually found, and a missing view makes bind throw a NullPointerException naming
 * its resource ID.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentSuggestEditBinding implements ViewBinding {
  /**
   * Kept private; getRoot hands it out as a ScrollView because bind casts the root to that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnSubmitEdit;

  @NonNull
  public final TextInputEditText etEditCurrent;

  @NonNull
  public final TextInputEditText etEditField;

  @NonNull
  public final TextInputEditText etEditProposed;

  @NonNull
  public final Spinner spEditCategory;

  private FragmentSuggestEditBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnSubmitEdit, @NonNull TextInputEditText etEditCurrent,
      @NonNull TextInputEditText etEditField, @NonNull TextInputEditText etEditProposed,
      @NonNull Spinner spEditCategory) {
    this.rootView = rootView;
    this.btnSubmitEdit = btnSubmitEdit;
    this.etEditCurrent = etEditCurrent;
    this.etEditField = etEditField;
    this.etEditProposed = etEditProposed;
    this.spEditCategory = spEditCategory;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuggestEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root without parent-generated
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuggestEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here is fixed; the caller's flag only decides whether addView runs below, and that
    // call needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_suggest_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuggestEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ID is recorded before every lookup so the error path knows which one failed. Example: if
    // etEditField is absent, btnSubmitEdit and etEditCurrent are found, the break leaves id as
    // R.id.etEditField, and the message names etEditField's resource.
    missingId: {
      id = R.id.btnSubmitEdit;
      MaterialButton btnSubmitEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitEdit == null) {
        break missingId;
      }

      id = R.id.etEditCurrent;
      TextInputEditText etEditCurrent = ViewBindings.findChildViewById(rootView, id);
      if (etEditCurrent == null) {
        break missingId;
      }

      id = R.id.etEditField;
      TextInputEditText etEditField = ViewBindings.findChildViewById(rootView, id);
      if (etEditField == null) {
        break missingId;
      }

      id = R.id.etEditProposed;
      TextInputEditText etEditProposed = ViewBindings.findChildViewById(rootView, id);
      if (etEditProposed == null) {
        break missingId;
      }

      id = R.id.spEditCategory;
      Spinner spEditCategory = ViewBindings.findChildViewById(rootView, id);
      if (spEditCategory == null) {
        break missingId;
      }

      return new FragmentSuggestEditBinding((ScrollView) rootView, btnSubmitEdit, etEditCurrent,
          etEditField, etEditProposed, spEditCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
