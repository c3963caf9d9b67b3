/*
 * Binds a layout whose root is a FrameLayout to its progress bar, RecyclerView and text view.
 * Inflating goes through bind, which finds the three children by ID and builds the binding only
 * when none is missing. Otherwise it throws a NullPointerException naming the absent ID.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;

public final class FragmentFaqsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar faqProgress;

  @NonNull
  public final RecyclerView rvFaqs;

  @NonNull
  public final TextView tvFaqsEmpty;

  private FragmentFaqsBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar faqProgress,
      @NonNull RecyclerView rvFaqs, @NonNull TextView tvFaqsEmpty) {
    this.rootView = rootView;
    this.faqProgress = faqProgress;
    this.rvFaqs = rvFaqs;
    this.tvFaqsEmpty = tvFaqsEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind received and cast, so the binding and its caller
    // share one view tree.
    return rootView;
  }

  @NonNull
  public static FragmentFaqsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaqsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater, so the parent only shapes layout parameters.
    // addView attaches the root when requested, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_faqs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaqsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.faqProgress;
      ProgressBar faqProgress = ViewBindings.findChildViewById(rootView, id);
      if (faqProgress == null) {
        break missingId;
      }

      id = R.id.rvFaqs;
      RecyclerView rvFaqs = ViewBindings.findChildViewById(rootView, id);
      if (rvFaqs == null) {
        break missingId;
      }

      id = R.id.tvFaqsEmpty;
      TextView tvFaqsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvFaqsEmpty == null) {
        break missingId;
      }

      return new FragmentFaqsBinding((FrameLayout) rootView, faqProgress, rvFaqs, tvFaqsEmpty);
    }
    // Reached only by a break, when id still holds the ID whose lookup returned null.
    // getResourceName turns that number into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
