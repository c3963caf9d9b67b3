/*
 * Wraps the view tree of the activity_home layout so callers reach its 33 named child views
 * through typed final fields instead of repeated id lookups. Control runs from either inflate
 * overload, which builds the tree from the layout resource, into bind, which resolves every id
 * under the root and passes the results to the private constructor. Callers can also call bind
 * directly on a tree inflated elsewhere. Since bind is the only path to an instance, a binding
 * exists only when all 33 lookups succeeded. Each instance holds references into the single tree
 * it was bound to and shares no state with other instances.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Final and built only through bind, so a caller holding one can use every public field without
 * null checks. Each field points into the same view tree as getRoot.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as LinearLayout because bind casts the
   * root to that type before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Header controls come first. Their field order matches the order bind looks them up, which
   * decides which id is reported when several views are missing.
   */
  @NonNull
  public final ImageView btnMenu;

  @NonNull
  public final FrameLayout btnNotifications;

  @NonNull
  public final FrameLayout btnSaved;

  /**
   * Thirteen card tiles follow. Bind checks them in this order, so the first absent card in this
   * sequence is the one named in the exception.
   */
  @NonNull
  public final CardView cardAnalysis;

  @NonNull
  public final CardView cardBrochure;

  @NonNull
  public final CardView cardCareerGuide;

  @NonNull
  public final CardView cardExamHistory;

  @NonNull
  public final CardView cardFindCenter;

  @NonNull
  public final CardView cardJambServices;

  @NonNull
  public final CardView cardNovels;

  @NonNull
  public final CardView cardPastQuestions;

  @NonNull
  public final CardView cardResultChecker;

  @NonNull
  public final CardView cardScheduleStudies;

  @NonNull
  public final CardView cardSyllabus;

  @NonNull
  public final CardView cardTakeExam;

  @NonNull
  public final CardView cardTeachYourself;

  /**
   * The footer rows and the sticky header and footer are plain LinearLayout references. The
   * binding only stores them and adds no behaviour of its own.
   */
  @NonNull
  public final LinearLayout footerBuyCode;

  @NonNull
  public final LinearLayout footerHome;

  @NonNull
  public final LinearLayout footerRetrieve;

  @NonNull
  public final LinearLayout footerSettings;

  @NonNull
  public final FrameLayout frameAvatar;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final ImageView headerWave;

  @NonNull
  public final View heroCursor;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final LinearLayout rowGreeting;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final LinearLayout stickyFooter;

  @NonNull
  public final LinearLayout stickyHeader;

  @NonNull
  public final TextView tvGreeting;

  @NonNull
  public final TextView tvHeroBannerText;

  @NonNull
  public final TextView tvNotifBadge;

  @NonNull
  public final TextView tvSignInHint;

  /**
   * Private so that instances come only from bind, which guarantees every argument is non-null.
   * The constructor just stores the references and runs no checks of its own.
   */
  private ActivityHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnMenu,
      @NonNull FrameLayout btnNotifications, @NonNull FrameLayout btnSaved,
      @NonNull CardView cardAnalysis, @NonNull CardView cardBrochure,
      @NonNull CardView cardCareerGuide, @NonNull CardView cardExamHistory,
      @NonNull CardView cardFindCenter, @NonNull CardView cardJambServices,
      @NonNull CardView cardNovels, @NonNull CardView cardPastQuestions,
      @NonNull CardView cardResultChecker, @NonNull CardView cardScheduleStudies,
      @NonNull CardView cardSyllabus, @NonNull CardView cardTakeExam,
      @NonNull CardView cardTeachYourself, @NonNull LinearLayout footerBuyCode,
      @NonNull LinearLayout footerHome, @NonNull LinearLayout footerRetrieve,
      @NonNull LinearLayout footerSettings, @NonNull FrameLayout frameAvatar,
      @NonNull FrameLayout headerContainer, @NonNull ImageView headerWave, @NonNull View heroCursor,
      @NonNull ShapeableImageView ivAvatar, @NonNull LinearLayout rowGreeting,
      @NonNull ScrollView scrollContent, @NonNull LinearLayout stickyFooter,
      @NonNull LinearLayout stickyHeader, @NonNull TextView tvGreeting,
      @NonNull TextView tvHeroBannerText, @NonNull TextView tvNotifBadge,
      @NonNull TextView tvSignInHint) {
    this.rootView = rootView;
    this.btnMenu = btnMenu;
    this.btnNotifications = btnNotifications;
    this.btnSaved = btnSaved;
    this.cardAnalysis = cardAnalysis;
    this.cardBrochure = cardBrochure;
    this.cardCareerGuide = cardCareerGuide;
    this.cardExamHistory = cardExamHistory;
    this.cardFindCenter = cardFindCenter;
    this.cardJambServices = cardJambServices;
    this.cardNovels = cardNovels;
    this.cardPastQuestions = cardPastQuestions;
    this.cardResultChecker = cardResultChecker;
    this.cardScheduleStudies = cardScheduleStudies;
    this.cardSyllabus = cardSyllabus;
    this.cardTakeExam = cardTakeExam;
    this.cardTeachYourself = cardTeachYourself;
    this.footerBuyCode = footerBuyCode;
    this.footerHome = footerHome;
    this.footerRetrieve = footerRetrieve;
    this.footerSettings = footerSettings;
    this.frameAvatar = frameAvatar;
    this.headerContainer = headerContainer;
    this.headerWave = headerWave;
    this.heroCursor = heroCursor;
    this.ivAvatar = ivAvatar;
    this.rowGreeting = rowGreeting;
    this.scrollContent = scrollContent;
    this.stickyFooter = stickyFooter;
    this.stickyHeader = stickyHeader;
    this.tvGreeting = tvGreeting;
    this.tvHeroBannerText = tvHeroBannerText;
    this.tvNotifBadge = tvNotifBadge;
    this.tvSignInHint = tvSignInHint;
  }

  /**
   * Returns the same LinearLayout that bind received, which is the view an activity would pass to
   * setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. The root is then inflated without parent layout params and is
   * not attached anywhere.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout params for the root from the parent's type.
   * If attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is wanted. With false, inflate returns
    // the layout root itself instead of the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // Attaching by hand after inflation adds the same root that is then bound. The parent's other
    // children are never searched.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required id in a fixed sequence under rootView. It either returns a fully
   * populated binding or throws, and never returns a partial one. rootView must be a LinearLayout
   * for the final cast to succeed; otherwise a ClassCastException is thrown after all lookups
   * pass.
   */
  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path. A normal finish
    // returns from inside the block, so the code after it runs only on a failed lookup.
    missingId: {
      id = R.id.btnMenu;
      // The generic findChildViewById infers its return type from the declared variable. If the id
      // exists but on a view of another class, the assignment fails with a ClassCastException
      // instead of taking the missing-view path.
      ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btnNotifications;
      FrameLayout btnNotifications = ViewBindings.findChildViewById(rootView, id);
      if (btnNotifications == null) {
        break missingId;
      }

      id = R.id.btnSaved;
      FrameLayout btnSaved = ViewBindings.findChildViewById(rootView, id);
      if (btnSaved == null) {
        break missingId;
      }

      id = R.id.cardAnalysis;
      CardView cardAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (cardAnalysis == null) {
        break missingId;
      }

      id = R.id.cardBrochure;
      CardView cardBrochure = ViewBindings.findChildViewById(rootView, id);
      if (cardBrochure == null) {
        break missingId;
      }

      id = R.id.cardCareerGuide;
      CardView cardCareerGuide = ViewBindings.findChildViewById(rootView, id);
      if (cardCareerGuide == null) {
        break missingId;
      }

      id = R.id.cardExamHistory;
      CardView cardExamHistory = ViewBindings.findChildViewById(rootView, id);
      if (cardExamHistory == null) {
        break missingId;
      }

      id = R.id.cardFindCenter;
      CardView cardFindCenter = ViewBindings.findChildViewById(rootView, id);
      if (cardFindCenter == null) {
        break missingId;
      }

      id = R.id.cardJambServices;
      CardView cardJambServices = ViewBindings.findChildViewById(rootView, id);
      if (cardJambServices == null) {
        break missingId;
      }

      id = R.id.cardNovels;
      CardView cardNovels = ViewBindings.findChildViewById(rootView, id);
      if (cardNovels == null) {
        break missingId;
      }

      id = R.id.cardPastQuestions;
      CardView cardPastQuestions = ViewBindings.findChildViewById(rootView, id);
      if (cardPastQuestions == null) {
        break missingId;
      }

      id = R.id.cardResultChecker;
      CardView cardResultChecker = ViewBindings.findChildViewById(rootView, id);
      if (cardResultChecker == null) {
        break missingId;
      }

      id = R.id.cardScheduleStudies;
      CardView cardScheduleStudies = ViewBindings.findChildViewById(rootView, id);
      if (cardScheduleStudies == null) {
        break missingId;
      }

      id = R.id.cardSyllabus;
      CardView cardSyllabus = ViewBindings.findChildViewById(rootView, id);
      if (cardSyllabus == null) {
        break missingId;
      }

      id = R.id.cardTakeExam;
      CardView cardTakeExam = ViewBindings.findChildViewById(rootView, id);
      if (cardTakeExam == null) {
        break missingId;
      }

      id = R.id.cardTeachYourself;
      CardView cardTeachYourself = ViewBindings.findChildViewById(rootView, id);
      if (cardTeachYourself == null) {
        break missingId;
      }

      id = R.id.footerBuyCode;
      LinearLayout footerBuyCode = ViewBindings.findChildViewById(rootView, id);
      if (footerBuyCode == null) {
        break missingId;
      }

      id = R.id.footerHome;
      LinearLayout footerHome = ViewBindings.findChildViewById(rootView, id);
      if (footerHome == null) {
        break missingId;
      }

      id = R.id.footerRetrieve;
      LinearLayout footerRetrieve = ViewBindings.findChildViewById(rootView, id);
      if (footerRetrieve == null) {
        break missingId;
      }

      id = R.id.footerSettings;
      LinearLayout footerSettings = ViewBindings.findChildViewById(rootView, id);
      if (footerSettings == null) {
        break missingId;
      }

      id = R.id.frameAvatar;
      FrameLayout frameAvatar = ViewBindings.findChildViewById(rootView, id);
      if (frameAvatar == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.headerWave;
      ImageView headerWave = ViewBindings.findChildViewById(rootView, id);
      if (headerWave == null) {
        break missingId;
      }

      id = R.id.heroCursor;
      View heroCursor = ViewBindings.findChildViewById(rootView, id);
      if (heroCursor == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rowGreeting;
      LinearLayout rowGreeting = ViewBindings.findChildViewById(rootView, id);
      if (rowGreeting == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.stickyFooter;
      LinearLayout stickyFooter = ViewBindings.findChildViewById(rootView, id);
      if (stickyFooter == null) {
        break missingId;
      }

      id = R.id.stickyHeader;
      LinearLayout stickyHeader = ViewBindings.findChildViewById(rootView, id);
      if (stickyHeader == null) {
        break missingId;
      }

      id = R.id.tvGreeting;
      TextView tvGreeting = ViewBindings.findChildViewById(rootView, id);
      if (tvGreeting == null) {
        break missingId;
      }

      id = R.id.tvHeroBannerText;
      TextView tvHeroBannerText = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroBannerText == null) {
        break missingId;
      }

      id = R.id.tvNotifBadge;
      TextView tvNotifBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifBadge == null) {
        break missingId;
      }

      id = R.id.tvSignInHint;
      TextView tvSignInHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInHint == null) {
        break missingId;
      }

      // Reached only after all 33 lookups returned non-null. The cast of rootView happens here, so
      // a wrongly typed root is detected only after every child was found.
      return new ActivityHomeBinding((LinearLayout) rootView, btnMenu, btnNotifications, btnSaved,
          cardAnalysis, cardBrochure, cardCareerGuide, cardExamHistory, cardFindCenter,
          cardJambServices, cardNovels, cardPastQuestions, cardResultChecker, cardScheduleStudies,
          cardSyllabus, cardTakeExam, cardTeachYourself, footerBuyCode, footerHome, footerRetrieve,
          footerSettings, frameAvatar, headerContainer, headerWave, heroCursor, ivAvatar,
          rowGreeting, scrollContent, stickyFooter, stickyHeader, tvGreeting, tvHeroBannerText,
          tvNotifBadge, tvSignInHint);
    }
    // Reads id at the moment of the break. For example, if btnMenu and btnNotifications are found
    // but btnSaved is not, id still holds R.id.btnSaved, and its resource name of the form
    // package:id/btnSaved is what gets reported.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with the resource name tells the caller which view the layout lacks.
    // Later lookups are never attempted, so only the first missing view is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
