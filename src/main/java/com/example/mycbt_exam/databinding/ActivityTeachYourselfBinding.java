/*
 * Exposes the views of the activity_teach_yourself layout: a LinearLayout root with a back image,
 * a send button, a speech toggle image, a message field, a horizontal scroller with a row of
 * suggestions, a RecyclerView and a timer text. inflate builds the tree and bind resolves the
 * eight children in a fixed order. The binding is created only when every child is present;
 * otherwise bind throws, naming the first view it could not find. The fields are final and refer
 * to one inflated tree for the whole life of the binding.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityTeachYourselfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final ImageView btnToggleSpeech;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final HorizontalScrollView hsvSuggestions;

  @NonNull
  public final LinearLayout llSuggestions;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final TextView tvTimer;

  /**
   * Private constructor; bind resolves and null-checks every argument before calling it.
   */
  private ActivityTeachYourselfBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull MaterialButton btnSend, @NonNull ImageView btnToggleSpeech,
      @NonNull EditText etMessage, @NonNull HorizontalScrollView hsvSuggestions,
      @NonNull LinearLayout llSuggestions, @NonNull RecyclerView rvChat,
      @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.btnToggleSpeech = btnToggleSpeech;
    this.etMessage = etMessage;
    this.hsvSuggestions = hsvSuggestions;
    this.llSuggestions = llSuggestions;
    this.rvChat = rvChat;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeachYourselfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeachYourselfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout parameters but never attaches the root itself;
    // addView below does that when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_teach_yourself, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeachYourselfBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block gives every failed lookup the same exit. Because id is set before each
    // search, a break leaves it holding the ID of the view that was not found.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSend;
      MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btnToggleSpeech;
      ImageView btnToggleSpeech = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleSpeech == null) {
        break missingId;
      }

      id = R.id.etMessage;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.hsvSuggestions;
      // The scroller and the row inside it are each looked up by their own ID and are both
      // required, so removing either one from the layout makes bind throw.
      HorizontalScrollView hsvSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (hsvSuggestions == null) {
        break missingId;
      }

      id = R.id.llSuggestions;
      LinearLayout llSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (llSuggestions == null) {
        break missingId;
      }

      id = R.id.rvChat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast requires a LinearLayout root; any
      // other root type throws ClassCastException.
      return new ActivityTeachYourselfBinding((LinearLayout) rootView, btnBack, btnSend,
          btnToggleSpeech, etMessage, hsvSuggestions, llSuggestions, rvChat, tvTimer);
    }
    // Turns the stored ID into its resource name for the message. For example, if etMessage is
    // missing, the exception names that ID's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
