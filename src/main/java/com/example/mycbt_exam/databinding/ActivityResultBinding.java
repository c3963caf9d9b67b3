/*
 * Binds the views of the result screen layout to typed fields, so an activity reaches its buttons,
 * progress bar, breakdown container and text views without repeated lookups. Both inflate methods
 * end in bind, and a caller may also pass an already inflated root straight to bind. bind looks up
 * each required child by id and builds the holder only if every lookup succeeds. The root must be
 * a ScrollView because bind casts it to one. A missing child stops construction with an exception
 * naming that view's resource id.
 */
package com.example.mycbt_exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.mycbt_exam.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityResultBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnDownloadPdf;

  @NonNull
  public final MaterialButton btnPrintPdf;

  @NonNull
  public final MaterialButton btnResultHome;

  @NonNull
  public final MaterialButton btnSharePdf;

  @NonNull
  public final LinearLayout llResultBreakdown;

  @NonNull
  public final ProgressBar pdfProgress;

  @NonNull
  public final TextView tvResultRaw;

  @NonNull
  public final TextView tvResultScore;

  @NonNull
  public final TextView tvResultSummary;

  @NonNull
  public final TextView tvResultTime;

  @NonNull
  public final TextView tvStatCorrect;

  @NonNull
  public final TextView tvStatSkipped;

  @NonNull
  public final TextView tvStatTotalR;

  @NonNull
  public final TextView tvStatWrong;

  /**
   * Private, so instances come only from bind, which has already checked each of these views for
   * null before passing it in.
   */
  private ActivityResultBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnDownloadPdf,
      @NonNull MaterialButton btnPrintPdf, @NonNull MaterialButton btnResultHome,
      @NonNull MaterialButton btnSharePdf, @NonNull LinearLayout llResultBreakdown,
      @NonNull ProgressBar pdfProgress, @NonNull TextView tvResultRaw, @NonNull TextView tvResultScore,
      @NonNull TextView tvResultSummary, @NonNull TextView tvResultTime, @NonNull TextView tvStatCorrect,
      @NonNull TextView tvStatSkipped, @NonNull TextView tvStatTotalR, @NonNull TextView tvStatWrong) {
    this.rootView = rootView;
    this.btnDownloadPdf = btnDownloadPdf;
    this.btnPrintPdf = btnPrintPdf;
    this.btnResultHome = btnResultHome;
    this.btnSharePdf = btnSharePdf;
    this.llResultBreakdown = llResultBreakdown;
    this.pdfProgress = pdfProgress;
    this.tvResultRaw = tvResultRaw;
    this.tvResultScore = tvResultScore;
    this.tvResultSummary = tvResultSummary;
    this.tvResultTime = tvResultTime;
    this.tvStatCorrect = tvStatCorrect;
    this.tvStatSkipped = tvStatSkipped;
    this.tvStatTotalR = tvStatTotalR;
    this.tvStatWrong = tvStatWrong;
  }

  /**
   * Returns the same ScrollView that was handed to bind, which is the layout's root rather than
   * any parent it was attached to.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching means the root's layout params are not resolved against any
    // container and nothing is added to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout's own root, which bind needs to
    // cast to ScrollView. Attaching is then done by hand, and it requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the labeled block knows which view
    // was absent.
    int id;
    // Any failed lookup breaks out of this block and skips the constructor call. Because the
    // lookups run in a fixed order, the first absent view is the one reported, even if later ones
    // are missing too.
    missingId: {
      id = R.id.btnDownloadPdf;
      MaterialButton btnDownloadPdf = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadPdf == null) {
        break missingId;
      }

      id = R.id.btnPrintPdf;
      MaterialButton btnPrintPdf = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintPdf == null) {
        break missingId;
      }

      id = R.id.btnResultHome;
      MaterialButton btnResultHome = ViewBindings.findChildViewById(rootView, id);
      if (btnResultHome == null) {
        break missingId;
      }

      id = R.id.btnSharePdf;
      MaterialButton btnSharePdf = ViewBindings.findChildViewById(rootView, id);
      if (btnSharePdf == null) {
        break missingId;
      }

      id = R.id.llResultBreakdown;
      LinearLayout llResultBreakdown = ViewBindings.findChildViewById(rootView, id);
      if (llResultBreakdown == null) {
        break missingId;
      }

      id = R.id.pdfProgress;
      ProgressBar pdfProgress = ViewBindings.findChildViewById(rootView, id);
      if (pdfProgress == null) {
        break missingId;
      }

      id = R.id.tvResultRaw;
      TextView tvResultRaw = ViewBindings.findChildViewById(rootView, id);
      if (tvResultRaw == null) {
        break missingId;
      }

      id = R.id.tvResultScore;
      TextView tvResultScore = ViewBindings.findChildViewById(rootView, id);
      if (tvResultScore == null) {
        break missingId;
      }

      id = R.id.tvResultSummary;
      TextView tvResultSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvResultSummary == null) {
        break missingId;
      }

      id = R.id.tvResultTime;
      TextView tvResultTime = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTime == null) {
        break missingId;
      }

      id = R.id.tvStatCorrect;
      TextView tvStatCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvStatCorrect == null) {
        break missingId;
      }

      id = R.id.tvStatSkipped;
      TextView tvStatSkipped = ViewBindings.findChildViewById(rootView, id);
      if (tvStatSkipped == null) {
        break missingId;
      }

      id = R.id.tvStatTotalR;
      TextView tvStatTotalR = ViewBindings.findChildViewById(rootView, id);
      if (tvStatTotalR == null) {
        break missingId;
      }

      id = R.id.tvStatWrong;
      TextView tvStatWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvStatWrong == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups found their views. The cast throws a
      // ClassCastException if the layout root is not a ScrollView.
      return new ActivityResultBinding((ScrollView) rootView, btnDownloadPdf, btnPrintPdf,
          btnResultHome, btnSharePdf, llResultBreakdown, pdfProgress, tvResultRaw, tvResultScore,
          tvResultSummary, tvResultTime, tvStatCorrect, tvStatSkipped, tvStatTotalR, tvStatWrong);
    }
    // Turns the numeric id into its resource name for the message. For example, if only
    // tvStatWrong is absent, id still holds R.id.tvStatWrong here, and the message ends with that
    // id's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
