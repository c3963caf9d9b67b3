/*
 * Wraps the video player layout: inflate builds the view tree and hands it to bind, which looks up
 * the title text, progress bar and web view by id and stores them in final fields. An instance
 * exists only when all three views are found; otherwise bind throws, naming the first one that is
 * missing.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  /**
   * Root of the bound tree, which callers reach only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final ProgressBar videoProgress;

  @NonNull
  public final WebView webView;

  private ActivityVideoPlayerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvVideoTitle,
      @NonNull ProgressBar videoProgress, @NonNull WebView webView) {
    this.rootView = rootView;
    this.tvVideoTitle = tvVideoTitle;
    this.videoProgress = videoProgress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the layout itself rather than parent, and
    // attaching by hand afterwards keeps that. Passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it names the view that failed: a found title
    // but an absent progress bar leaves id at R.id.videoProgress.
    missingId: {
      id = R.id.tvVideoTitle;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.videoProgress;
      ProgressBar videoProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoProgress == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityVideoPlayerBinding((LinearLayout) rootView, tvVideoTitle, videoProgress,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
