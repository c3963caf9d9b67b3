/*
 * Holds typed references to the views of the activity_novel_detail layout: a FrameLayout root with
 * a cover image, a progress bar, eight LinearLayout sections, and text views for title, author,
 * description, genre, language, publisher, year and another detail. Callers get an instance
 * through inflate, which creates the layout and passes its root to bind, or by calling bind on a
 * view that is already inflated. bind resolves every field once, in a fixed order. It either
 * returns a fully populated instance or throws, so code using the fields never needs null checks.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;

/**
 * Cannot change after construction: every reference is final and is set only by the private
 * constructor, which only bind calls.
 */
public final class ActivityNovelDetailBinding implements ViewBinding {
  /**
   * Kept private and typed as FrameLayout because bind casts the root to that type; callers reach
   * it through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field refers to the view bind found under the id of the same name. Because the
   * fields are final, inflating the layout again needs a new binding to reach the new views.
   */
  @NonNull
  public final ImageView ivNovelCoverDetail;

  @NonNull
  public final LinearLayout llAntagonist;

  @NonNull
  public final LinearLayout llLiteraryDevices;

  @NonNull
  public final LinearLayout llMajorTheme;

  @NonNull
  public final LinearLayout llMinorThemes;

  @NonNull
  public final LinearLayout llOtherCharacters;

  @NonNull
  public final LinearLayout llPlot;

  @NonNull
  public final LinearLayout llProtagonist;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final ProgressBar novelDetailProgress;

  @NonNull
  public final TextView tvNovelAuthorDetail;

  @NonNull
  public final TextView tvNovelDescDetail;

  @NonNull
  public final TextView tvNovelGenre;

  @NonNull
  public final TextView tvNovelJambDetail;

  @NonNull
  public final TextView tvNovelLanguage;

  @NonNull
  public final TextView tvNovelPublisher;

  @NonNull
  public final TextView tvNovelTitleDetail;

  @NonNull
  public final TextView tvNovelYear;

  /**
   * Private so that instances only come from bind, which passes a non-null view for every
   * argument.
   */
  private ActivityNovelDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivNovelCoverDetail, @NonNull LinearLayout llAntagonist,
      @NonNull LinearLayout llLiteraryDevices, @NonNull LinearLayout llMajorTheme,
      @NonNull LinearLayout llMinorThemes, @NonNull LinearLayout llOtherCharacters,
      @NonNull LinearLayout llPlot, @NonNull LinearLayout llProtagonist,
      @NonNull LinearLayout llSetting, @NonNull ProgressBar novelDetailProgress,
      @NonNull TextView tvNovelAuthorDetail, @NonNull TextView tvNovelDescDetail,
      @NonNull TextView tvNovelGenre, @NonNull TextView tvNovelJambDetail,
      @NonNull TextView tvNovelLanguage, @NonNull TextView tvNovelPublisher,
      @NonNull TextView tvNovelTitleDetail, @NonNull TextView tvNovelYear) {
    this.rootView = rootView;
    this.ivNovelCoverDetail = ivNovelCoverDetail;
    this.llAntagonist = llAntagonist;
    this.llLiteraryDevices = llLiteraryDevices;
    this.llMajorTheme = llMajorTheme;
    this.llMinorThemes = llMinorThemes;
    this.llOtherCharacters = llOtherCharacters;
    this.llPlot = llPlot;
    this.llProtagonist = llProtagonist;
    this.llSetting = llSetting;
    this.novelDetailProgress = novelDetailProgress;
    this.tvNovelAuthorDetail = tvNovelAuthorDetail;
    this.tvNovelDescDetail = tvNovelDescDetail;
    this.tvNovelGenre = tvNovelGenre;
    this.tvNovelJambDetail = tvNovelJambDetail;
    this.tvNovelLanguage = tvNovelLanguage;
    this.tvNovelPublisher = tvNovelPublisher;
    this.tvNovelTitleDetail = tvNovelTitleDetail;
    this.tvNovelYear = tvNovelYear;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view object bind received, so placing it in a window or parent brings every
    // bound field with it.
    return rootView;
  }

  @NonNull
  public static ActivityNovelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout parameters are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNovelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done separately below. That way
    // this call returns the layout's own root rather than the parent, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.activity_novel_detail, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException,
      // so that combination requires a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNovelDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is then reported.
    int id;
    // Lookups run in field order and stop at the first view that is absent, so when several are
    // absent only the first is named. For example, if the cover image is found but llAntagonist is
    // not, id still holds R.id.llAntagonist when the block is left.
    missingId: {
      id = R.id.ivNovelCoverDetail;
      ImageView ivNovelCoverDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivNovelCoverDetail == null) {
        break missingId;
      }

      id = R.id.llAntagonist;
      LinearLayout llAntagonist = ViewBindings.findChildViewById(rootView, id);
      if (llAntagonist == null) {
        break missingId;
      }

      id = R.id.llLiteraryDevices;
      LinearLayout llLiteraryDevices = ViewBindings.findChildViewById(rootView, id);
      if (llLiteraryDevices == null) {
        break missingId;
      }

      id = R.id.llMajorTheme;
      LinearLayout llMajorTheme = ViewBindings.findChildViewById(rootView, id);
      if (llMajorTheme == null) {
        break missingId;
      }

      id = R.id.llMinorThemes;
      LinearLayout llMinorThemes = ViewBindings.findChildViewById(rootView, id);
      if (llMinorThemes == null) {
        break missingId;
      }

      id = R.id.llOtherCharacters;
      LinearLayout llOtherCharacters = ViewBindings.findChildViewById(rootView, id);
      if (llOtherCharacters == null) {
        break missingId;
      }

      id = R.id.llPlot;
      LinearLayout llPlot = ViewBindings.findChildViewById(rootView, id);
      if (llPlot == null) {
        break missingId;
      }

      id = R.id.llProtagonist;
      LinearLayout llProtagonist = ViewBindings.findChildViewById(rootView, id);
      if (llProtagonist == null) {
        break missingId;
      }

      id = R.id.llSetting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.novelDetailProgress;
      ProgressBar novelDetailProgress = ViewBindings.findChildViewById(rootView, id);
      if (novelDetailProgress == null) {
        break missingId;
      }

      id = R.id.tvNovelAuthorDetail;
      TextView tvNovelAuthorDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvNovelAuthorDetail == null) {
        break missingId;
      }

      id = R.id.tvNovelDescDetail;
      TextView tvNovelDescDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvNovelDescDetail == null) {
        break missingId;
      }

      id = R.id.tvNovelGenre;
      TextView tvNovelGenre = ViewBindings.findChildViewById(rootView, id);
      if (tvNovelGenre == null) {
        break missingId;
      }

      id = R.id.tvNovelJambDetail;
      TextView tvNovelJambDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvNovelJambDetail == null) {
        break missingId;
      }

      id = R.id.tvNovelLanguage;
      TextView tvNovelLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvNovelLanguage == null) {
        break missingId;
      }

      id = R.id.tvNovelPublisher;
      TextView tvNovelPublisher = ViewBindings.findChildViewById(rootView, id);
      if (tvNovelPublisher == null) {
        break missingId;
      }

      id = R.id.tvNovelTitleDetail;
      TextView tvNovelTitleDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvNovelTitleDetail == null) {
        break missingId;
      }

      id = R.id.tvNovelYear;
      TextView tvNovelYear = ViewBindings.findChildViewById(rootView, id);
      if (tvNovelYear == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, since the root field
      // and getRoot use that type.
      return new ActivityNovelDetailBinding((FrameLayout) rootView, ivNovelCoverDetail,
          llAntagonist, llLiteraryDevices, llMajorTheme, llMinorThemes, llOtherCharacters, llPlot,
          llProtagonist, llSetting, novelDetailProgress, tvNovelAuthorDetail, tvNovelDescDetail,
          tvNovelGenre, tvNovelJambDetail, tvNovelLanguage, tvNovelPublisher, tvNovelTitleDetail,
          tvNovelYear);
    }
    // Runs only after a break, because the block ends in a return. getResourceName turns the
    // numeric id into its full name of the form package:id/entry, and throws
    // Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
