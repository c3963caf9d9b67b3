/*
 * Binds the views of the activity_course_detail layout, rooted in a ScrollView, to typed final
 * fields. inflate builds the tree and hands it to bind, the only caller of the private
 * constructor. bind looks up ten child views in order, one LinearLayout followed by nine
 * TextViews. It throws naming the first id it cannot find, so a binding it returns has no null
 * field.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;

public final class ActivityCourseDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The only container field; it is bound as a LinearLayout, and this class adds nothing to it.
   */
  @NonNull
  public final LinearLayout llCdInstitutions;

  @NonNull
  public final TextView tvCdCutoff;

  @NonNull
  public final TextView tvCdDesc;

  @NonNull
  public final TextView tvCdDirect;

  @NonNull
  public final TextView tvCdDuration;

  @NonNull
  public final TextView tvCdFaculty;

  @NonNull
  public final TextView tvCdJamb;

  @NonNull
  public final TextView tvCdOlevel;

  @NonNull
  public final TextView tvCdProspects;

  @NonNull
  public final TextView tvCdTitle;

  /**
   * Nine TextView parameters follow one another, so their order must match bind's call exactly; a
   * swap would compile yet bind fields to the wrong views.
   */
  private ActivityCourseDetailBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout llCdInstitutions, @NonNull TextView tvCdCutoff,
      @NonNull TextView tvCdDesc, @NonNull TextView tvCdDirect, @NonNull TextView tvCdDuration,
      @NonNull TextView tvCdFaculty, @NonNull TextView tvCdJamb, @NonNull TextView tvCdOlevel,
      @NonNull TextView tvCdProspects, @NonNull TextView tvCdTitle) {
    this.rootView = rootView;
    this.llCdInstitutions = llCdInstitutions;
    this.tvCdCutoff = tvCdCutoff;
    this.tvCdDesc = tvCdDesc;
    this.tvCdDirect = tvCdDirect;
    this.tvCdDuration = tvCdDuration;
    this.tvCdFaculty = tvCdFaculty;
    this.tvCdJamb = tvCdJamb;
    this.tvCdOlevel = tvCdOlevel;
    this.tvCdProspects = tvCdProspects;
    this.tvCdTitle = tvCdTitle;
  }

  /**
   * Returns the ScrollView given to bind rather than a plain View.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only lends layout params here; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.activity_course_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it
      // unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Example: if llCdInstitutions and tvCdCutoff exist but tvCdDesc does not, id ends as
    // R.id.tvCdDesc and the remaining seven TextViews are not searched.
    missingId: {
      id = R.id.llCdInstitutions;
      LinearLayout llCdInstitutions = ViewBindings.findChildViewById(rootView, id);
      if (llCdInstitutions == null) {
        break missingId;
      }

      id = R.id.tvCdCutoff;
      TextView tvCdCutoff = ViewBindings.findChildViewById(rootView, id);
      if (tvCdCutoff == null) {
        break missingId;
      }

      id = R.id.tvCdDesc;
      TextView tvCdDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCdDesc == null) {
        break missingId;
      }

      id = R.id.tvCdDirect;
      TextView tvCdDirect = ViewBindings.findChildViewById(rootView, id);
      if (tvCdDirect == null) {
        break missingId;
      }

      id = R.id.tvCdDuration;
      TextView tvCdDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvCdDuration == null) {
        break missingId;
      }

      id = R.id.tvCdFaculty;
      TextView tvCdFaculty = ViewBindings.findChildViewById(rootView, id);
      if (tvCdFaculty == null) {
        break missingId;
      }

      id = R.id.tvCdJamb;
      TextView tvCdJamb = ViewBindings.findChildViewById(rootView, id);
      if (tvCdJamb == null) {
        break missingId;
      }

      id = R.id.tvCdOlevel;
      TextView tvCdOlevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCdOlevel == null) {
        break missingId;
      }

      id = R.id.tvCdProspects;
      TextView tvCdProspects = ViewBindings.findChildViewById(rootView, id);
      if (tvCdProspects == null) {
        break missingId;
      }

      id = R.id.tvCdTitle;
      TextView tvCdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCdTitle == null) {
        break missingId;
      }

      // The ScrollView cast runs only once all ten children have been found.
      return new ActivityCourseDetailBinding((ScrollView) rootView, llCdInstitutions, tvCdCutoff,
          tvCdDesc, tvCdDirect, tvCdDuration, tvCdFaculty, tvCdJamb, tvCdOlevel, tvCdProspects,
          tvCdTitle);
    }
    // Turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; the call fails as a whole.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
