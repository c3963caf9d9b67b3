/*
 * Binds the activity_suggest_edit layout, a ScrollView root holding a submit button, a back image,
 * three text input fields, a progress bar and a label, to typed public fields. Both inflate
 * overloads end in bind, which resolves the seven children one at a time and builds the binding
 * only after every lookup has returned a view. A missing view stops construction with an exception
 * that names the missing resource, so callers never see a partly filled binding. The fields are
 * final, so a binding always points at the tree it was created from.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivitySuggestEditBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnSubmitSuggestion;

  @NonNull
  public final ImageView btnSuggestBack;

  @NonNull
  public final TextInputEditText etSuggestCurrentValue;

  @NonNull
  public final TextInputEditText etSuggestFieldName;

  @NonNull
  public final TextInputEditText etSuggestProposedValue;

  @NonNull
  public final ProgressBar suggestProgress;

  @NonNull
  public final TextView tvSuggestEntityType;

  /**
   * Only bind calls this, after it has resolved each argument from the same root view.
   */
  private ActivitySuggestEditBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnSubmitSuggestion, @NonNull ImageView btnSuggestBack,
      @NonNull TextInputEditText etSuggestCurrentValue, @NonNull TextInputEditText etSuggestFieldName,
      @NonNull TextInputEditText etSuggestProposedValue, @NonNull ProgressBar suggestProgress,
      @NonNull TextView tvSuggestEntityType) {
    this.rootView = rootView;
    this.btnSubmitSuggestion = btnSubmitSuggestion;
    this.btnSuggestBack = btnSuggestBack;
    this.etSuggestCurrentValue = etSuggestCurrentValue;
    this.etSuggestFieldName = etSuggestFieldName;
    this.etSuggestProposedValue = etSuggestProposedValue;
    this.suggestProgress = suggestProgress;
    this.tvSuggestEntityType = tvSuggestEntityType;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuggestEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuggestEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to work out the root's layout parameters; attaching is done by the
    // explicit addView below and only when the caller asks for it.
    View root = inflater.inflate(R.layout.activity_suggest_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuggestEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block acts as a single exit for every failed lookup: break jumps past the
    // return to the error path, and id still holds the ID of the view that failed.
    missingId: {
      id = R.id.btnSubmitSuggestion;
      MaterialButton btnSubmitSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitSuggestion == null) {
        break missingId;
      }

      id = R.id.btnSuggestBack;
      ImageView btnSuggestBack = ViewBindings.findChildViewById(rootView, id);
      if (btnSuggestBack == null) {
        break missingId;
      }

      id = R.id.etSuggestCurrentValue;
      // The three text inputs are found separately by their own IDs, so a layout missing any one
      // of them fails here rather than later, when a field would be read.
      TextInputEditText etSuggestCurrentValue = ViewBindings.findChildViewById(rootView, id);
      if (etSuggestCurrentValue == null) {
        break missingId;
      }

      id = R.id.etSuggestFieldName;
      TextInputEditText etSuggestFieldName = ViewBindings.findChildViewById(rootView, id);
      if (etSuggestFieldName == null) {
        break missingId;
      }

      id = R.id.etSuggestProposedValue;
      TextInputEditText etSuggestProposedValue = ViewBindings.findChildViewById(rootView, id);
      if (etSuggestProposedValue == null) {
        break missingId;
      }

      id = R.id.suggestProgress;
      ProgressBar suggestProgress = ViewBindings.findChildViewById(rootView, id);
      if (suggestProgress == null) {
        break missingId;
      }

      id = R.id.tvSuggestEntityType;
      TextView tvSuggestEntityType = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestEntityType == null) {
        break missingId;
      }

      // Reached only when all seven views were found. The cast requires the inflated root to be a
      // ScrollView; otherwise it throws ClassCastException.
      return new ActivitySuggestEditBinding((ScrollView) rootView, btnSubmitSuggestion,
          btnSuggestBack, etSuggestCurrentValue, etSuggestFieldName, etSuggestProposedValue,
          suggestProgress, tvSuggestEntityType);
    }
    // Converts the integer ID held in id into its resource name, so the exception names the view.
    // For example, if suggestProgress is absent, the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
