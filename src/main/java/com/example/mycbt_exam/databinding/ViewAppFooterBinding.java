/*
 * Binds the app footer layout. The root LinearLayout doubles as the appFooter field, and there are
 * four entries, each a container LinearLayout with an ImageView icon and a TextView label. bind
 * casts the root, performs twelve id lookups under it, and constructs the binding only if each
 * lookup succeeds. The inflate overloads build R.layout.view_app_footer and go through bind. An
 * instance therefore exists only with every field set.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;

public final class ViewAppFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root, never by a lookup.
   */
  @NonNull
  public final LinearLayout appFooter;

  @NonNull
  public final LinearLayout footerBuyCode;

  @NonNull
  public final ImageView footerBuyIcon;

  @NonNull
  public final TextView footerBuyLabel;

  @NonNull
  public final LinearLayout footerHome;

  @NonNull
  public final ImageView footerHomeIcon;

  @NonNull
  public final TextView footerHomeLabel;

  @NonNull
  public final LinearLayout footerRetrieve;

  @NonNull
  public final ImageView footerRetrieveIcon;

  @NonNull
  public final TextView footerRetrieveLabel;

  @NonNull
  public final LinearLayout footerSettings;

  @NonNull
  public final ImageView footerSettingsIcon;

  @NonNull
  public final TextView footerSettingsLabel;

  /**
   * Private, so instances come only from bind, which passes the root twice, as rootView and
   * appFooter.
   */
  private ViewAppFooterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout appFooter,
      @NonNull LinearLayout footerBuyCode, @NonNull ImageView footerBuyIcon,
      @NonNull TextView footerBuyLabel, @NonNull LinearLayout footerHome,
      @NonNull ImageView footerHomeIcon, @NonNull TextView footerHomeLabel,
      @NonNull LinearLayout footerRetrieve, @NonNull ImageView footerRetrieveIcon,
      @NonNull TextView footerRetrieveLabel, @NonNull LinearLayout footerSettings,
      @NonNull ImageView footerSettingsIcon, @NonNull TextView footerSettingsLabel) {
    this.rootView = rootView;
    this.appFooter = appFooter;
    this.footerBuyCode = footerBuyCode;
    this.footerBuyIcon = footerBuyIcon;
    this.footerBuyLabel = footerBuyLabel;
    this.footerHome = footerHome;
    this.footerHomeIcon = footerHomeIcon;
    this.footerHomeLabel = footerHomeLabel;
    this.footerRetrieve = footerRetrieve;
    this.footerRetrieveIcon = footerRetrieveIcon;
    this.footerRetrieveLabel = footerRetrieveLabel;
    this.footerSettings = footerSettings;
    this.footerSettingsIcon = footerSettingsIcon;
    this.footerSettingsLabel = footerSettingsLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the footer root's layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching happens below by hand, so root stays the
    // footer and not the parent.
    View root = inflater.inflate(R.layout.view_app_footer, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppFooterBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // immediately, before any missing-view check can run.
      LinearLayout appFooter = (LinearLayout) rootView;

      // Lookups go buy, home, retrieve, settings, each as container, then icon, then label; if
      // several ids are absent, only the first in this order is reported.
      id = R.id.footerBuyCode;
      LinearLayout footerBuyCode = ViewBindings.findChildViewById(rootView, id);
      if (footerBuyCode == null) {
        break missingId;
      }

      id = R.id.footerBuyIcon;
      // The assignment checks the found view against ImageView, so a view of another type under
      // this id throws ClassCastException.
      ImageView footerBuyIcon = ViewBindings.findChildViewById(rootView, id);
      if (footerBuyIcon == null) {
        break missingId;
      }

      id = R.id.footerBuyLabel;
      // Likewise checked against TextView on assignment.
      TextView footerBuyLabel = ViewBindings.findChildViewById(rootView, id);
      if (footerBuyLabel == null) {
        break missingId;
      }

      id = R.id.footerHome;
      LinearLayout footerHome = ViewBindings.findChildViewById(rootView, id);
      if (footerHome == null) {
        break missingId;
      }

      id = R.id.footerHomeIcon;
      ImageView footerHomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (footerHomeIcon == null) {
        break missingId;
      }

      id = R.id.footerHomeLabel;
      TextView footerHomeLabel = ViewBindings.findChildViewById(rootView, id);
      if (footerHomeLabel == null) {
        break missingId;
      }

      id = R.id.footerRetrieve;
      LinearLayout footerRetrieve = ViewBindings.findChildViewById(rootView, id);
      if (footerRetrieve == null) {
        break missingId;
      }

      id = R.id.footerRetrieveIcon;
      ImageView footerRetrieveIcon = ViewBindings.findChildViewById(rootView, id);
      if (footerRetrieveIcon == null) {
        break missingId;
      }

      id = R.id.footerRetrieveLabel;
      TextView footerRetrieveLabel = ViewBindings.findChildViewById(rootView, id);
      if (footerRetrieveLabel == null) {
        break missingId;
      }

      id = R.id.footerSettings;
      LinearLayout footerSettings = ViewBindings.findChildViewById(rootView, id);
      if (footerSettings == null) {
        break missingId;
      }

      id = R.id.footerSettingsIcon;
      ImageView footerSettingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (footerSettingsIcon == null) {
        break missingId;
      }

      id = R.id.footerSettingsLabel;
      TextView footerSettingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (footerSettingsLabel == null) {
        break missingId;
      }

      // The cast rootView and appFooter are one reference, filling the first two argument slots.
      return new ViewAppFooterBinding((LinearLayout) rootView, appFooter, footerBuyCode,
          footerBuyIcon, footerBuyLabel, footerHome, footerHomeIcon, footerHomeLabel, footerRetrieve,
          footerRetrieveIcon, footerRetrieveLabel, footerSettings, footerSettingsIcon,
          footerSettingsLabel);
    }
    // The message names the full resource, such as com.example.mycbt_exam:id/footerHomeLabel, so
    // the broken layout id is clear from the exception alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
