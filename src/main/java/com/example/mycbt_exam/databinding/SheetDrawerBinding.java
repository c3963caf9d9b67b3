/*
 * Binds the drawer sheet layout and exposes eleven LinearLayout fields and one ImageView as public
 * final references. Ten of the LinearLayouts and the ImageView come from lookups under the root.
 * drawerRoot is the root itself, cast rather than looked up. The inflate overloads build
 * R.layout.sheet_drawer and pass its root to bind. bind either fills every field or throws, so the
 * fields never need null checks.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;

public final class SheetDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout drawerAnalysis;

  @NonNull
  public final LinearLayout drawerBuyCode;

  @NonNull
  public final ImageView drawerClose;

  @NonNull
  public final LinearLayout drawerExamHistory;

  @NonNull
  public final LinearLayout drawerLogout;

  @NonNull
  public final LinearLayout drawerPastQuestions;

  @NonNull
  public final LinearLayout drawerProfile;

  @NonNull
  public final LinearLayout drawerReferrals;

  @NonNull
  public final LinearLayout drawerRetrieveCode;

  /**
   * Same object as rootView: bind sets it by casting the root, never by an id lookup.
   */
  @NonNull
  public final LinearLayout drawerRoot;

  @NonNull
  public final LinearLayout drawerSettings;

  @NonNull
  public final LinearLayout drawerTakeExam;

  /**
   * Private, so instances come only from bind; drawerRoot and rootView arrive as the same
   * reference.
   */
  private SheetDrawerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout drawerAnalysis,
      @NonNull LinearLayout drawerBuyCode, @NonNull ImageView drawerClose,
      @NonNull LinearLayout drawerExamHistory, @NonNull LinearLayout drawerLogout,
      @NonNull LinearLayout drawerPastQuestions, @NonNull LinearLayout drawerProfile,
      @NonNull LinearLayout drawerReferrals, @NonNull LinearLayout drawerRetrieveCode,
      @NonNull LinearLayout drawerRoot, @NonNull LinearLayout drawerSettings,
      @NonNull LinearLayout drawerTakeExam) {
    this.rootView = rootView;
    this.drawerAnalysis = drawerAnalysis;
    this.drawerBuyCode = drawerBuyCode;
    this.drawerClose = drawerClose;
    this.drawerExamHistory = drawerExamHistory;
    this.drawerLogout = drawerLogout;
    this.drawerPastQuestions = drawerPastQuestions;
    this.drawerProfile = drawerProfile;
    this.drawerReferrals = drawerReferrals;
    this.drawerRetrieveCode = drawerRetrieveCode;
    this.drawerRoot = drawerRoot;
    this.drawerSettings = drawerSettings;
    this.drawerTakeExam = drawerTakeExam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the sheet's root layout_ attributes are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams; attaching is done by hand, so bind always gets the
    // sheet root, never the parent.
    View root = inflater.inflate(R.layout.sheet_drawer, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetDrawerBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      // Ids are checked in a fixed order; if several are missing, only the first, for example
      // drawerAnalysis ahead of drawerTakeExam, appears in the message.
      id = R.id.drawerAnalysis;
      LinearLayout drawerAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (drawerAnalysis == null) {
        break missingId;
      }

      id = R.id.drawerBuyCode;
      LinearLayout drawerBuyCode = ViewBindings.findChildViewById(rootView, id);
      if (drawerBuyCode == null) {
        break missingId;
      }

      id = R.id.drawerClose;
      // drawerClose is the only lookup typed as ImageView; a view of another type under this id
      // throws ClassCastException at this assignment.
      ImageView drawerClose = ViewBindings.findChildViewById(rootView, id);
      if (drawerClose == null) {
        break missingId;
      }

      id = R.id.drawerExamHistory;
      LinearLayout drawerExamHistory = ViewBindings.findChildViewById(rootView, id);
      if (drawerExamHistory == null) {
        break missingId;
      }

      id = R.id.drawerLogout;
      LinearLayout drawerLogout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLogout == null) {
        break missingId;
      }

      id = R.id.drawerPastQuestions;
      LinearLayout drawerPastQuestions = ViewBindings.findChildViewById(rootView, id);
      if (drawerPastQuestions == null) {
        break missingId;
      }

      id = R.id.drawerProfile;
      LinearLayout drawerProfile = ViewBindings.findChildViewById(rootView, id);
      if (drawerProfile == null) {
        break missingId;
      }

      id = R.id.drawerReferrals;
      LinearLayout drawerReferrals = ViewBindings.findChildViewById(rootView, id);
      if (drawerReferrals == null) {
        break missingId;
      }

      id = R.id.drawerRetrieveCode;
      LinearLayout drawerRetrieveCode = ViewBindings.findChildViewById(rootView, id);
      if (drawerRetrieveCode == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException only after the first nine lookups succeed, and before drawerSettings is
      // checked.
      LinearLayout drawerRoot = (LinearLayout) rootView;

      id = R.id.drawerSettings;
      LinearLayout drawerSettings = ViewBindings.findChildViewById(rootView, id);
      if (drawerSettings == null) {
        break missingId;
      }

      id = R.id.drawerTakeExam;
      LinearLayout drawerTakeExam = ViewBindings.findChildViewById(rootView, id);
      if (drawerTakeExam == null) {
        break missingId;
      }

      // The cast rootView and drawerRoot are the same reference, passed in two argument slots.
      return new SheetDrawerBinding((LinearLayout) rootView, drawerAnalysis, drawerBuyCode,
          drawerClose, drawerExamHistory, drawerLogout, drawerPastQuestions, drawerProfile,
          drawerReferrals, drawerRetrieveCode, drawerRoot, drawerSettings, drawerTakeExam);
    }
    // getResourceName returns the full name, such as com.example.mycbt_exam:id/drawerLogout, which
    // the exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
